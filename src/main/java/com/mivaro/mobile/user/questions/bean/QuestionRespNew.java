/*
 * Holds a questionnaire response: a code and message pair next to a DataEntity that carries an
 * identifier, title, description and a list of ItemEntity entries. ItemEntity and each of its four
 * nested entry types implement Parcelable, so an item can be written to a Parcel together with its
 * option and jump lists and rebuilt from it. The outer response and DataEntity only hold values
 * through getters and setters. Every writeToParcel and createFromParcel first asks the Robust
 * PatchProxy dispatcher whether a loaded patch takes the call, and runs its own body only when
 * none does. In each Parcelable type, the Parcel constructor must read fields in exactly the order
 * that writeToParcel wrote them.
 */
package com.mivaro.mobile.user.questions.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * Keeps its own private code, msg and data fields and overrides the base class's code and message
 * accessors to use them, so values set here are read back through these fields.
 */
public class QuestionRespNew extends BaseRespBean {

    /**
     * Static hook that the Robust runtime uses to attach patches for this class; each nested class
     * declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String code;
    private String msg;
    /**
     * Holds the payload; it stays null until setData is called, so callers should check it before
     * reading the questionnaire.
     */
    private DataEntity data;

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public String getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Holds plain data without Parcelable support, unlike ItemEntity, so only the item list inside
     * it can travel through a Parcel.
     */
    public static class DataEntity {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String questionnaireId;
        private String title;
        private String desc;

        /**
         * The list is kept by reference: setItem stores the list it is given and getItem returns
         * that same list, so changes made by a caller show up here.
         */
        private List<ItemEntity> item;

        public void setQuestionnaireId(String questionnaireId) {
            this.questionnaireId = questionnaireId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setItem(List<ItemEntity> item) {
            this.item = item;
        }

        public String getQuestionnaireId() {
            return questionnaireId;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public List<ItemEntity> getItem() {
            return item;
        }

        /**
         * One question entry. Its scalar fields are all Strings, including necessary, and each of
         * its four lists holds a different nested type, each with its own CREATOR.
         */
        public static class ItemEntity implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String problemId;
            private String problemTitle;
            private String problemType;
            private String writeHint;
            private String necessary;

            private List<HorizontalQuizOptionEntity> horizontalQuizOption;

            private List<OptionListEntity> optionList;
            private List<VerticalQuizOptionEntity> verticalQuizOption;

            /**
             * Each entry pairs a problemId with a code; the entries are serialized like the option
             * lists.
             */
            private List<JumpQuizListEntity> jumpQuizList;


            public void setProblemId(String problemId) {
                this.problemId = problemId;
            }

            public void setProblemTitle(String problemTitle) {
                this.problemTitle = problemTitle;
            }

            public void setProblemType(String problemType) {
                this.problemType = problemType;
            }

            public void setHorizontalQuizOption(List<HorizontalQuizOptionEntity> horizontalQuizOption) {
                this.horizontalQuizOption = horizontalQuizOption;
            }

            public void setVerticalQuizOption(List<VerticalQuizOptionEntity> verticalQuizOption) {
                this.verticalQuizOption = verticalQuizOption;
            }

            public void setJumpQuizList(List<JumpQuizListEntity> jumpQuizList) {
                this.jumpQuizList = jumpQuizList;
            }

            public void setWriteHint(String writeHint) {
                this.writeHint = writeHint;
            }

            public void setNecessary(String necessary) {
                this.necessary = necessary;
            }

            public void setOptionList(List<OptionListEntity> optionList) {
                this.optionList = optionList;
            }

            public String getWriteHint() {
                return writeHint;
            }

            public String getNecessary() {
                return necessary;
            }

            public List<OptionListEntity> getOptionList() {
                return optionList;
            }

            public String getProblemId() {
                return problemId;
            }

            public String getProblemTitle() {
                return problemTitle;
            }

            public String getProblemType() {
                return problemType;
            }

            public List<HorizontalQuizOptionEntity> getHorizontalQuizOption() {
                return horizontalQuizOption;
            }

            public List<VerticalQuizOptionEntity> getVerticalQuizOption() {
                return verticalQuizOption;
            }

            public List<JumpQuizListEntity> getJumpQuizList() {
                return jumpQuizList;
            }

            /**
             * Returns 0 because no field holds a file descriptor, so no CONTENTS_FILE_DESCRIPTOR
             * flag is needed.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes four strings and four typed lists in a fixed order that does not match the
             * field declarations: writeHint, necessary, optionList, horizontalQuizOption,
             * verticalQuizOption, problemTitle, jumpQuizList, problemId, problemType.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // When a patch is loaded and reports the call as supported, the patched code has
                // done the writing and this body is skipped. Each method passes its own constant
                // in this call.
                if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37637, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // writeString keeps a null value, so a missing hint comes back as null rather than
                // an empty string.
                dest.writeString(this.writeHint);
                dest.writeString(this.necessary);
                // writeTypedList writes the element count and then each element through its
                // writeToParcel. A null list is written as a count of -1, and createTypedArrayList
                // turns that back into null, so null and empty lists stay distinct.
                dest.writeTypedList(this.optionList);
                dest.writeTypedList(this.horizontalQuizOption);
                dest.writeTypedList(this.verticalQuizOption);
                dest.writeString(this.problemTitle);
                dest.writeTypedList(this.jumpQuizList);
                dest.writeString(this.problemId);
                dest.writeString(this.problemType);
            }

            /**
             * Needed to build items field by field, for example by a deserializer or by setters,
             * without a Parcel.
             */
            public ItemEntity() {
            }

            /**
             * Reads in the same order writeToParcel used. If a field is added, it must be written
             * and read at the same position, or every later read takes the wrong value. For
             * example, moving problemTitle before optionList here would make the list read consume
             * string data.
             */
            public ItemEntity(Parcel in) {
                this.writeHint = in.readString();
                this.necessary = in.readString();
                // Uses the element type's CREATOR to rebuild each entry; the returned list is a
                // new ArrayList, or null if a null list was written.
                this.optionList = in.createTypedArrayList(OptionListEntity.CREATOR);
                this.horizontalQuizOption = in.createTypedArrayList(HorizontalQuizOptionEntity.CREATOR);
                this.verticalQuizOption = in.createTypedArrayList(VerticalQuizOptionEntity.CREATOR);
                this.problemTitle = in.readString();
                this.jumpQuizList = in.createTypedArrayList(JumpQuizListEntity.CREATOR);
                this.problemId = in.readString();
                this.problemType = in.readString();
            }

            /**
             * Lets Android rebuild ItemEntity objects from a Parcel, for example when one travels
             * in an Intent or Bundle.
             */
            public static final Parcelable.Creator<ItemEntity> CREATOR = new Parcelable.Creator<ItemEntity>() {
                @Override
                public ItemEntity createFromParcel(Parcel source) {
                    // Passes the anonymous creator as the target and uses the enclosing
                    // ItemEntity's static changeQuickRedirect, so a patch for ItemEntity can also
                    // replace construction from a Parcel.
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37638, new Class[]{Parcel.class}, ItemEntity.class);
                    if (proxyResult.isSupported) {
                        return (ItemEntity) proxyResult.result;
                    }
                    // Without a patch, the whole object is read by the Parcel constructor.
                    return new ItemEntity(source);
                }

                @Override
                public ItemEntity[] newArray(int size) {
                    return new ItemEntity[size];
                }
            };

            /**
             * One code and title pair; it is laid out and serialized the same way as
             * OptionListEntity and VerticalQuizOptionEntity, but it is a separate type with its
             * own CREATOR and patch constants.
             */
            public static class HorizontalQuizOptionEntity implements Parcelable {
                public static ChangeQuickRedirect changeQuickRedirect;

                private String code;
                private String title;

                public void setCode(String code) {
                    this.code = code;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getCode() {
                    return code;
                }

                public String getTitle() {
                    return title;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes code before title, and the Parcel constructor reads them in that same
                 * order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37639, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dest.writeString(this.code);
                    dest.writeString(this.title);
                }

                public HorizontalQuizOptionEntity() {
                }

                /**
                 * Reads code and then title, matching writeToParcel; reversing them would swap the
                 * two values without any error.
                 */
                public HorizontalQuizOptionEntity(Parcel in) {
                    this.code = in.readString();
                    this.title = in.readString();
                }

                /**
                 * Used by ItemEntity's constructor through createTypedArrayList to rebuild each
                 * horizontal option.
                 */
                public static final Parcelable.Creator<HorizontalQuizOptionEntity> CREATOR = new Parcelable.Creator<HorizontalQuizOptionEntity>() {
                    @Override
                    public HorizontalQuizOptionEntity createFromParcel(Parcel source) {
                        // Like the other creators, it first defers to a patch and builds the
                        // object only when none handles the call.
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37640, new Class[]{Parcel.class}, HorizontalQuizOptionEntity.class);
                        if (proxy.isSupported) {
                            return (HorizontalQuizOptionEntity) proxy.result;
                        }
                        return new HorizontalQuizOptionEntity(source);
                    }

                    @Override
                    public HorizontalQuizOptionEntity[] newArray(int size) {
                        return new HorizontalQuizOptionEntity[size];
                    }
                };
            }

            /**
             * Code and title pair held in ItemEntity's optionList, which is written first among
             * ItemEntity's four lists.
             */
            public static class OptionListEntity implements Parcelable {
                public static ChangeQuickRedirect changeQuickRedirect;

                private String code;
                private String title;

                public void setCode(String code) {
                    this.code = code;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getCode() {
                    return code;
                }

                public String getTitle() {
                    return title;
                }

                /**
                 * Returns 0: the entry holds only strings.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes code and then title; after a patch check like the others, each string may
                 * be null.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37643, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dest.writeString(this.code);
                    dest.writeString(this.title);
                }

                public OptionListEntity() {
                }

                /**
                 * Mirrors writeToParcel by reading code first, then title.
                 */
                public OptionListEntity(Parcel in) {
                    this.code = in.readString();
                    this.title = in.readString();
                }

                /**
                 * Referenced by ItemEntity's Parcel constructor for the optionList field.
                 */
                public static final Parcelable.Creator<OptionListEntity> CREATOR = new Parcelable.Creator<OptionListEntity>() {
                    @Override
                    public OptionListEntity createFromParcel(Parcel source) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37644, new Class[]{Parcel.class}, OptionListEntity.class);
                        if (proxy.isSupported) {
                            return (OptionListEntity) proxy.result;
                        }
                        return new OptionListEntity(source);
                    }

                    @Override
                    public OptionListEntity[] newArray(int size) {
                        return new OptionListEntity[size];
                    }
                };
            }

            /**
             * Code and title pair held in ItemEntity's verticalQuizOption list; it is serialized
             * exactly like the other two option types.
             */
            public static class VerticalQuizOptionEntity implements Parcelable {
                public static ChangeQuickRedirect changeQuickRedirect;

                private String code;
                private String title;

                public void setCode(String code) {
                    this.code = code;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getCode() {
                    return code;
                }

                public String getTitle() {
                    return title;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes code and then title, after deferring to any loaded patch.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37645, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dest.writeString(this.code);
                    dest.writeString(this.title);
                }

                public VerticalQuizOptionEntity() {
                }

                /**
                 * Reads code then title, in the order writeToParcel used.
                 */
                public VerticalQuizOptionEntity(Parcel in) {
                    this.code = in.readString();
                    this.title = in.readString();
                }

                /**
                 * Referenced by ItemEntity's Parcel constructor for verticalQuizOption.
                 */
                public static final Parcelable.Creator<VerticalQuizOptionEntity> CREATOR = new Parcelable.Creator<VerticalQuizOptionEntity>() {
                    @Override
                    public VerticalQuizOptionEntity createFromParcel(Parcel source) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37646, new Class[]{Parcel.class}, VerticalQuizOptionEntity.class);
                        if (proxy.isSupported) {
                            return (VerticalQuizOptionEntity) proxy.result;
                        }
                        return new VerticalQuizOptionEntity(source);
                    }

                    @Override
                    public VerticalQuizOptionEntity[] newArray(int size) {
                        return new VerticalQuizOptionEntity[size];
                    }
                };
            }

            /**
             * Links a code to a problemId. Unlike the fields' declaration order, serialization
             * puts code first.
             */
            public static class JumpQuizListEntity implements Parcelable {
                public static ChangeQuickRedirect changeQuickRedirect;

                private String problemId;
                private String code;

                public void setProblemId(String problemId) {
                    this.problemId = problemId;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getProblemId() {
                    return problemId;
                }

                public String getCode() {
                    return code;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes code before problemId, the reverse of the field declarations; the Parcel
                 * constructor follows this written order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37641, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // code goes first here. A maintainer who reorders to match the declarations
                    // must change both this method and the constructor together.
                    dest.writeString(this.code);
                    dest.writeString(this.problemId);
                }

                public JumpQuizListEntity() {
                }

                /**
                 * Reads code and then problemId. Swapping only these two lines would put each
                 * entry's code into problemId and its problemId into code.
                 */
                public JumpQuizListEntity(Parcel in) {
                    this.code = in.readString();
                    this.problemId = in.readString();
                }

                /**
                 * Referenced by ItemEntity's Parcel constructor to rebuild jumpQuizList.
                 */
                public static final Parcelable.Creator<JumpQuizListEntity> CREATOR = new Parcelable.Creator<JumpQuizListEntity>() {
                    @Override
                    public JumpQuizListEntity createFromParcel(Parcel source) {
                        // Defers to a loaded patch for ItemEntity's jump entries before falling
                        // back to the Parcel constructor.
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37642, new Class[]{Parcel.class}, JumpQuizListEntity.class);
                        if (proxy.isSupported) {
                            return (JumpQuizListEntity) proxy.result;
                        }
                        return new JumpQuizListEntity(source);
                    }

                    @Override
                    public JumpQuizListEntity[] newArray(int size) {
                        return new JumpQuizListEntity[size];
                    }
                };
            }
        }
    }
}
