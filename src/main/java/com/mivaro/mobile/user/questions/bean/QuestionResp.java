/*
 * Models a questionnaire response: the base response adds one DataEntity holding the questionnaire
 * id, title, description and a list of ItemEntity questions, each with its own option lists. Every
 * nested type is Parcelable, so the whole tree can be written into a Parcel and rebuilt. Each
 * writeToParcel writes its fields in exactly the order its Parcel constructor reads them, and
 * nested lists go through the nested CREATOR fields. Every createFromParcel and writeToParcel
 * first asks the Robust PatchProxy whether a patch takes over, and runs the shown body only when
 * none does.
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
 * @desc : 问卷 返回结果
 */
public class QuestionResp extends BaseRespBean {

    /**
     * Robust hook for this class; it stays null unless a patch is loaded, and PatchProxy reads it
     * to decide whether a guarded method is redirected. QuestionResp itself has no guarded
     * methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null when the response carries no payload; QuestionPresenter checks this with
     * GeneralUtils.isNotNull and treats null as a network error.
     */
    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Payload of the response; it can be parceled and rebuilt as a whole, its items and their
     * options included.
     */
    public static class DataEntity implements Parcelable {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Parcel looks up this public static field to rebuild instances; createFromParcel normally
         * just delegates to the Parcel constructor.
         */
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                // If a loaded patch supports this method, the object it returns is used as is;
                // otherwise isSupported is false and a new DataEntity is read from the source.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37626, new Class[]{Parcel.class}, DataEntity.class);
                return result.isSupported ? (DataEntity) result.result : new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                // Returns an array of nulls of the requested length for the caller to fill; a size
                // of 0 gives an empty array.
                return new DataEntity[size];
            }
        };

        /**
         * Questions in order. A null list survives a parcel round trip: writeTypedList writes a
         * length of -1 for null and createTypedArrayList turns -1 back into null, while an empty
         * list comes back as an empty ArrayList.
         */
        private List<ItemEntity> item;
        private String questionnaireId;
        private String title;
        private String desc;

        public void setItem(List<ItemEntity> item) {
            this.item = item;
        }

        public void setQuestionnaireId(String questionnaireId) {
            this.questionnaireId = questionnaireId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<ItemEntity> getItem() {
            return item;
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

        @Override
        public int describeContents() {
            // No file descriptors or other special objects are written, so no content flags are
            // reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // When a patch handles the write, none of the fields below are written, so the patch
            // alone decides the parcel layout.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37625, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // This order is the wire format: the list first, then three strings. Swapping two
            // writes here without doing the same in the Parcel constructor would make, say, the
            // title come back in questionnaireId with no error raised.
            dest.writeTypedList(item);
            dest.writeString(this.questionnaireId);
            dest.writeString(this.title);
            dest.writeString(this.desc);
        }

        /**
         * Leaves every field null, which the getters then return until the setters run.
         */
        public DataEntity() {
        }

        /**
         * Must read exactly what writeToParcel wrote, in the same order; items are rebuilt through
         * ItemEntity.CREATOR, so any change to ItemEntity's parcel format also changes what this
         * reads.
         */
        public DataEntity(Parcel in) {
            this.item = in.createTypedArrayList(ItemEntity.CREATOR);
            this.questionnaireId = in.readString();
            this.title = in.readString();
            this.desc = in.readString();
        }

        /**
         * One question of the questionnaire: text fields, three option lists, a jump list, an id
         * and a type, all kept as set, with no interpretation in this class.
         */
        public static class ItemEntity implements Parcelable {

            public static ChangeQuickRedirect changeQuickRedirect;
            public static final Creator<ItemEntity> CREATOR = new Creator<ItemEntity>() {
                @Override
                public ItemEntity createFromParcel(Parcel source) {
                    // Same patch guard as in DataEntity's creator: a supported patch supplies the
                    // object, otherwise the Parcel constructor builds it.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37628, new Class[]{Parcel.class}, ItemEntity.class);
                    return result.isSupported ? (ItemEntity) result.result : new ItemEntity(source);
                }

                @Override
                public ItemEntity[] newArray(int size) {
                    return new ItemEntity[size];
                }
            };

            private String writeHint;
            /**
             * Kept as a String rather than a boolean; this class never parses it, so any value set
             * here round-trips through a parcel unchanged.
             */
            private String necessary;
            private List<OptionListEntity> optionList;
            private List<HorizontalQuizOptionEntity> horizontalQuizOption;
            private List<VerticalQuizOptionEntity> verticalQuizOption;
            private String problemTitle;
            /**
             * Each entry pairs a code with a problemId; the list is carried as is, and no lookup
             * against optionList happens here.
             */
            private List<JumpQuizListEntity> jumpQuizList;
            private String problemId;
            /**
             * Also a free String; nothing in this class decides which of the option lists applies
             * to a question.
             */
            private String problemType;

            public void setWriteHint(String writeHint) {
                this.writeHint = writeHint;
            }

            public void setNecessary(String necessary) {
                this.necessary = necessary;
            }

            public void setOptionList(List<OptionListEntity> optionList) {
                this.optionList = optionList;
            }

            public void setHorizontalQuizOption(List<HorizontalQuizOptionEntity> horizontalQuizOption) {
                this.horizontalQuizOption = horizontalQuizOption;
            }

            public void setVerticalQuizOption(List<VerticalQuizOptionEntity> verticalQuizOption) {
                this.verticalQuizOption = verticalQuizOption;
            }

            public void setProblemTitle(String problemTitle) {
                this.problemTitle = problemTitle;
            }

            public void setJumpQuizList(List<JumpQuizListEntity> jumpQuizList) {
                this.jumpQuizList = jumpQuizList;
            }

            public void setProblemId(String problemId) {
                this.problemId = problemId;
            }

            public void setProblemType(String problemType) {
                this.problemType = problemType;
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

            public List<HorizontalQuizOptionEntity> getHorizontalQuizOption() {
                return horizontalQuizOption;
            }

            public List<VerticalQuizOptionEntity> getVerticalQuizOption() {
                return verticalQuizOption;
            }

            public String getProblemTitle() {
                return problemTitle;
            }

            public List<JumpQuizListEntity> getJumpQuizList() {
                return jumpQuizList;
            }

            public String getProblemId() {
                return problemId;
            }

            public String getProblemType() {
                return problemType;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // A supported patch replaces the whole write, skipping all nine values below.
                if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37627, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Nine values in a fixed order: two strings, the three option lists, problemTitle,
                // jumpQuizList, then problemId and problemType. The Parcel constructor mirrors
                // this exactly, and each list is written through its element type's writeToParcel,
                // so the nested formats are part of this one.
                dest.writeString(this.writeHint);
                dest.writeString(this.necessary);
                dest.writeTypedList(this.optionList);
                dest.writeTypedList(this.horizontalQuizOption);
                dest.writeTypedList(this.verticalQuizOption);
                dest.writeString(this.problemTitle);
                dest.writeTypedList(this.jumpQuizList);
                dest.writeString(this.problemId);
                dest.writeString(this.problemType);
            }

            public ItemEntity() {
            }

            /**
             * Reads the nine values back in write order; each list uses its own element CREATOR,
             * and a list written as null comes back null rather than empty.
             */
            public ItemEntity(Parcel in) {
                this.writeHint = in.readString();
                this.necessary = in.readString();
                this.optionList = in.createTypedArrayList(OptionListEntity.CREATOR);
                this.horizontalQuizOption = in.createTypedArrayList(HorizontalQuizOptionEntity.CREATOR);
                this.verticalQuizOption = in.createTypedArrayList(VerticalQuizOptionEntity.CREATOR);
                this.problemTitle = in.readString();
                this.jumpQuizList = in.createTypedArrayList(JumpQuizListEntity.CREATOR);
                this.problemId = in.readString();
                this.problemType = in.readString();
            }

            /**
             * A plain option with a code, a title and a select flag; the flag can be changed
             * through setSelect and is carried through parcels, so a selection made before
             * parceling survives it.
             */
            public static class OptionListEntity implements Parcelable {

                public static ChangeQuickRedirect changeQuickRedirect;
                public static final Creator<OptionListEntity> CREATOR = new Creator<OptionListEntity>() {
                    @Override
                    public OptionListEntity createFromParcel(Parcel source) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37634, new Class[]{Parcel.class}, OptionListEntity.class);
                        return result.isSupported ? (OptionListEntity) result.result : new OptionListEntity(source);
                    }

                    @Override
                    public OptionListEntity[] newArray(int size) {
                        return new OptionListEntity[size];
                    }
                };

                private String code;
                private String title;
                /**
                 * False until setSelect or the Parcel constructor sets it.
                 */
                private boolean select;

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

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

                public OptionListEntity() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37633, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    dest.writeString(this.code);
                    dest.writeString(this.title);
                    // The boolean travels as one byte: true writes 1 and false writes 0. The
                    // constructor reads any nonzero byte as true, so a stored 1 gives back true.
                    dest.writeByte(this.select ? (byte) 1 : (byte) 0);
                }

                /**
                 * Reads code, title, then the select byte, matching writeToParcel; reading the
                 * byte before the strings would shift every value.
                 */
                public OptionListEntity(Parcel in) {
                    this.code = in.readString();
                    this.title = in.readString();
                    this.select = in.readByte() != 0;
                }
            }

            /**
             * An option with only a code and a title; it has no selection or position state, so
             * two strings make up its whole parcel.
             */
            public static class HorizontalQuizOptionEntity implements Parcelable {

                public static ChangeQuickRedirect changeQuickRedirect;
                public static final Creator<HorizontalQuizOptionEntity> CREATOR = new Creator<HorizontalQuizOptionEntity>() {
                    @Override
                    public HorizontalQuizOptionEntity createFromParcel(Parcel source) {
                        // Patch guard again: a supported patch returns the object, otherwise the
                        // Parcel constructor reads it.
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37630, new Class[]{Parcel.class}, HorizontalQuizOptionEntity.class);
                        return result.isSupported ? (HorizontalQuizOptionEntity) result.result : new HorizontalQuizOptionEntity(source);
                    }

                    @Override
                    public HorizontalQuizOptionEntity[] newArray(int size) {
                        return new HorizontalQuizOptionEntity[size];
                    }
                };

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

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37629, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Two strings, code then title, in the order the Parcel constructor reads
                    // them.
                    dest.writeString(this.code);
                    dest.writeString(this.title);
                }

                public HorizontalQuizOptionEntity() {
                }

                public HorizontalQuizOptionEntity(Parcel in) {
                    this.code = in.readString();
                    this.title = in.readString();
                }
            }

            /**
             * Like the horizontal option, but with an int position that is parceled as a third
             * value.
             */
            public static class VerticalQuizOptionEntity implements Parcelable {

                public static ChangeQuickRedirect changeQuickRedirect;
                public static final Creator<VerticalQuizOptionEntity> CREATOR = new Creator<VerticalQuizOptionEntity>() {
                    @Override
                    public VerticalQuizOptionEntity createFromParcel(Parcel source) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37636, new Class[]{Parcel.class}, VerticalQuizOptionEntity.class);
                        return result.isSupported ? (VerticalQuizOptionEntity) result.result : new VerticalQuizOptionEntity(source);
                    }

                    @Override
                    public VerticalQuizOptionEntity[] newArray(int size) {
                        return new VerticalQuizOptionEntity[size];
                    }
                };

                private String code;
                private String title;

                public int getPosition() {
                    return position;
                }

                public void setPosition(int position) {
                    this.position = position;
                }

                /**
                 * Defaults to -1 for instances built with the no-arg constructor; declaring the
                 * field below its accessors is legal Java. A round trip keeps whatever was set:
                 * setPosition(2), write, read gives 2, and an untouched instance comes back as -1.
                 */
                private int position = -1;

                public VerticalQuizOptionEntity() {
                }

                public VerticalQuizOptionEntity(Parcel in) {
                    this.code = in.readString();
                    this.title = in.readString();
                    // Position is read last as an int, matching the third write in writeToParcel,
                    // and it overwrites the -1 default.
                    this.position = in.readInt();
                }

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

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37635, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    dest.writeString(this.code);
                    dest.writeString(this.title);
                    // Written as a full int, so -1 keeps its sign across the round trip.
                    dest.writeInt(this.position);
                }
            }

            /**
             * Pairs a code with a problemId; both strings are parceled, code first.
             */
            public static class JumpQuizListEntity implements Parcelable {

                public static ChangeQuickRedirect changeQuickRedirect;
                public static final Creator<JumpQuizListEntity> CREATOR = new Creator<JumpQuizListEntity>() {
                    @Override
                    public JumpQuizListEntity createFromParcel(Parcel source) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37632, new Class[]{Parcel.class}, JumpQuizListEntity.class);
                        return result.isSupported ? (JumpQuizListEntity) result.result : new JumpQuizListEntity(source);
                    }

                    @Override
                    public JumpQuizListEntity[] newArray(int size) {
                        return new JumpQuizListEntity[size];
                    }
                };

                private String code;
                private String problemId;

                public void setCode(String code) {
                    this.code = code;
                }

                public void setProblemId(String problemId) {
                    this.problemId = problemId;
                }

                public String getCode() {
                    return code;
                }

                public String getProblemId() {
                    return problemId;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37631, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    dest.writeString(this.code);
                    dest.writeString(this.problemId);
                }

                public JumpQuizListEntity() {
                }

                /**
                 * Reads code before problemId, as writeToParcel wrote them; swapping the two reads
                 * would exchange the values without any error.
                 */
                public JumpQuizListEntity(Parcel in) {
                    this.code = in.readString();
                    this.problemId = in.readString();
                }
            }
        }
    }
}
