/*
 * Models a questionnaire reply as getter and setter objects: a top-level code and msg, a
 * DataEntity with id, title, desc and a list of ItemEntity, and, inside each item, strings plus
 * four lists of small code-bearing entries. Only ItemEntity and its four nested entry types
 * implement Parcelable, so single items and their lists can be written into an Android Parcel and
 * rebuilt, while QuestionRespNew and DataEntity cannot. Each Parcelable type writes its fields in
 * a fixed order, and its Parcel constructor, reached through CREATOR, reads them back in that same
 * order; ItemEntity hands each list to the matching entry type's CREATOR.
 */
package com.mivaro.mobile.psc.myinfo.questions.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.psc.common.bean.BaseRespBean;

import java.util.List;

/**
 * The code and msg accessors override BaseRespBean without calling super, so getCode and getMsg on
 * this object return only what was stored in the fields below.
 */
public class QuestionRespNew extends BaseRespBean{

    private String code;

    /**
     * Null unless set, and getData returns it with no default, so a caller walking down to the
     * item list has to handle null here and again at getItem.
     */
    private DataEntity data;

    private String msg;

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
     * Groups one questionnaire's identifying strings with its ordered items; it does not implement
     * Parcelable, so with the code shown only its ItemEntity entries, not the whole object, can go
     * into a Parcel.
     */
    public static class DataEntity {

        /**
         * setItem stores and getItem returns this same List reference, so a change made to the
         * list through either one is seen through the other.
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

        /**
         * One question entry; every scalar field, necessary included, stays a String exactly as
         * set, with no parsing or checks here, and any of the four lists may be null.
         */
        public static class ItemEntity implements Parcelable {
            private String writeHint;

            private String necessary;

            private List<OptionListEntity> optionList;

            private List<HorizontalQuizOptionEntity> horizontalQuizOption;

            private List<VerticalQuizOptionEntity> verticalQuizOption;
            private String problemTitle;
            /**
             * Each entry only pairs a code with a problemId; nothing in this class looks that
             * problemId up among the other items.
             */
            private List<JumpQuizListEntity> jumpQuizList;
            private String problemId;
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

            /**
             * Parcel form is code then problemId; the Parcel constructor must keep the same order
             * as writeToParcel, or the two strings land in each other's fields.
             */
            public static class JumpQuizListEntity implements Parcelable {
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

                /**
                 * Returns 0 because only strings are written, with no file descriptors in the
                 * Parcel.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.code);
                    dest.writeString(this.problemId);
                }

                /**
                 * The public no-argument constructor leaves both fields null; the protected Parcel
                 * constructor is meant to be reached through CREATOR.
                 */
                public JumpQuizListEntity() {
                }

                protected JumpQuizListEntity(Parcel in) {
                    this.code = in.readString();
                    this.problemId = in.readString();
                }

                /**
                 * Android looks up this static CREATOR to rebuild instances; createFromParcel
                 * delegates to the Parcel constructor and newArray only allocates an array whose
                 * slots are all null.
                 */
                public static final Creator<JumpQuizListEntity> CREATOR = new Creator<JumpQuizListEntity>() {
                    public JumpQuizListEntity createFromParcel(Parcel source) {
                        return new JumpQuizListEntity(source);
                    }

                    public JumpQuizListEntity[] newArray(int size) {
                        return new JumpQuizListEntity[size];
                    }
                };
            }

            /**
             * Same layout as HorizontalQuizOptionEntity and OptionListEntity, code then title, but
             * a separate type, so ItemEntity has to read this list with this class's own CREATOR.
             */
            public static class VerticalQuizOptionEntity implements Parcelable {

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
                    dest.writeString(this.code);
                    dest.writeString(this.title);
                }

                public VerticalQuizOptionEntity() {
                }

                /**
                 * Reads code before title to mirror writeToParcel; a null written by writeString
                 * comes back as null here.
                 */
                protected VerticalQuizOptionEntity(Parcel in) {
                    this.code = in.readString();
                    this.title = in.readString();
                }

                public static final Creator<VerticalQuizOptionEntity> CREATOR = new Creator<VerticalQuizOptionEntity>() {
                    public VerticalQuizOptionEntity createFromParcel(Parcel source) {
                        return new VerticalQuizOptionEntity(source);
                    }

                    public VerticalQuizOptionEntity[] newArray(int size) {
                        return new VerticalQuizOptionEntity[size];
                    }
                };
            }

            /**
             * Field layout matches the vertical entry type; keeping a separate class gives
             * horizontalQuizOption and verticalQuizOption distinct element types.
             */
            public static class HorizontalQuizOptionEntity implements Parcelable {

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
                    dest.writeString(this.code);
                    dest.writeString(this.title);
                }

                public HorizontalQuizOptionEntity() {
                }

                protected HorizontalQuizOptionEntity(Parcel in) {
                    this.code = in.readString();
                    this.title = in.readString();
                }

                /**
                 * Rebuilds horizontal entries for ItemEntity's Parcel constructor; newArray
                 * returns empty slots only.
                 */
                public static final Creator<HorizontalQuizOptionEntity> CREATOR = new Creator<HorizontalQuizOptionEntity>() {
                    public HorizontalQuizOptionEntity createFromParcel(Parcel source) {
                        return new HorizontalQuizOptionEntity(source);
                    }

                    public HorizontalQuizOptionEntity[] newArray(int size) {
                        return new HorizontalQuizOptionEntity[size];
                    }
                };
            }

            /**
             * Element type of optionList, written to a Parcel as code and then title.
             */
            public static class OptionListEntity implements Parcelable {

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
                    dest.writeString(this.code);
                    dest.writeString(this.title);
                }

                public OptionListEntity() {
                }

                protected OptionListEntity(Parcel in) {
                    this.code = in.readString();
                    this.title = in.readString();
                }

                public static final Creator<OptionListEntity> CREATOR = new Creator<OptionListEntity>() {
                    public OptionListEntity createFromParcel(Parcel source) {
                        return new OptionListEntity(source);
                    }

                    public OptionListEntity[] newArray(int size) {
                        return new OptionListEntity[size];
                    }
                };
            }

            /**
             * Nothing written here or by the nested entry lists is a file descriptor, so 0 is
             * returned.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes nine values in fixed order: two strings, three typed lists, a string, a typed
             * list, then two strings. writeTypedList writes the list length and then each entry
             * through that entry's own writeToParcel, so an optionList of two entries becomes 2
             * followed by both entries' code and title; a null list is written as length -1 and
             * later read back as null, not as an empty list.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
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

            /**
             * Leaves all fields null; setters or a deserializer fill them.
             */
            public ItemEntity() {
            }

            /**
             * Must read the same nine values in the same order as writeToParcel; moving one line
             * shifts every later read, so swapping problemTitle and jumpQuizList, for example,
             * would read string data as a list length. Each list is rebuilt as a new ArrayList
             * with its own element type's CREATOR, or null where -1 was written.
             */
            protected ItemEntity(Parcel in) {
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
             * createFromParcel is how code outside this class and its subclasses reaches the
             * protected Parcel constructor; newArray returns an array of nulls.
             */
            public static final Creator<ItemEntity> CREATOR = new Creator<ItemEntity>() {
                public ItemEntity createFromParcel(Parcel source) {
                    return new ItemEntity(source);
                }

                public ItemEntity[] newArray(int size) {
                    return new ItemEntity[size];
                }
            };
        }
    }
}
