/*
 * Models the questionnaire response. QuestionResp carries a DataEntity, which holds the
 * questionnaire id, title, description and a list of ItemEntity problems. Each ItemEntity has its
 * title, id, type, hint and necessary value, plus its option lists: optionList for list choices,
 * horizontal and vertical lists for matrix questions, and a list of code and problem id pairs.
 * Every nested type is Parcelable, and each writeToParcel writes its fields in the same order its
 * Parcel constructor reads them. Two fields hold selection state that the adapters read and write:
 * select on OptionListEntity and position on VerticalQuizOptionEntity.
 */
package com.mivaro.mobile.psc.myinfo.questions.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.psc.common.bean.BaseRespBean;

import java.util.List;

/**
 * Not Parcelable itself; only the DataEntity returned by getData can pass through a Parcel.
 */
public class QuestionResp extends BaseRespBean {

    /**
     * Null until set; the presenter checks it before handing it to the view.
     */
    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Top level of the payload; parcelling it writes the whole problem tree, because its item list
     * writes every nested entity in turn.
     */
    public static class DataEntity implements Parcelable {

        /**
         * Returned as is by getItem, including null.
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
         * 0 means the flattened data holds no file descriptors; it contains only strings, ints,
         * bytes and lists of these entities.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These writes fix the layout of the parcel: the constructor must read item,
            // questionnaireId, title and desc in this same order, or each later field is read from
            // the wrong offset.
            dest.writeTypedList(this.item);
            dest.writeString(this.questionnaireId);
            dest.writeString(this.title);
            dest.writeString(this.desc);
        }

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            // A null item list round-trips as null: writeTypedList writes a count of -1 for it,
            // and createTypedArrayList turns that back into null.
            this.item = in.createTypedArrayList(ItemEntity.CREATOR);
            this.questionnaireId = in.readString();
            this.title = in.readString();
            this.desc = in.readString();
        }

        /**
         * Required by Parcelable; Android uses this static field to rebuild a DataEntity and
         * arrays of it.
         */
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        /**
         * One problem of the questionnaire. MatrixAdapter reads its horizontal and vertical lists;
         * the checkbox and text adapters read OptionListEntity items.
         */
        public static class ItemEntity implements Parcelable {

            private String writeHint;
            /**
             * Kept as a String and passed through unparsed.
             */
            private String necessary;
            /**
             * Read by CheckboxOptionAdapter and TextOptionAdapter, which show one row per entry.
             */
            private List<OptionListEntity> optionList;
            /**
             * Columns of a matrix question; MatrixAdapter adds one cell per entry to every row.
             */
            private List<HorizontalQuizOptionEntity> horizontalQuizOption;
            /**
             * Rows of a matrix question; MatrixAdapter shows one row per entry.
             */
            private List<VerticalQuizOptionEntity> verticalQuizOption;
            private String problemTitle;
            /**
             * Each entry pairs a code with a problem id; nothing in this class interprets them.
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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Nine values in a fixed order, strings and typed lists mixed; the constructor
                // below mirrors it one to one, so a new field must be added at the same spot in
                // both.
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

            protected ItemEntity(Parcel in) {
                this.writeHint = in.readString();
                this.necessary = in.readString();
                // Each list is rebuilt with its own element type's CREATOR; the wrong one would
                // misread that list and everything after it.
                this.optionList = in.createTypedArrayList(OptionListEntity.CREATOR);
                this.horizontalQuizOption = in.createTypedArrayList(HorizontalQuizOptionEntity.CREATOR);
                this.verticalQuizOption = in.createTypedArrayList(VerticalQuizOptionEntity.CREATOR);
                this.problemTitle = in.readString();
                this.jumpQuizList = in.createTypedArrayList(JumpQuizListEntity.CREATOR);
                this.problemId = in.readString();
                this.problemType = in.readString();
            }

            /**
             * Used by the DataEntity Parcel constructor to rebuild the item list.
             */
            public static final Creator<ItemEntity> CREATOR = new Creator<ItemEntity>() {
                @Override
                public ItemEntity createFromParcel(Parcel source) {
                    return new ItemEntity(source);
                }

                @Override
                public ItemEntity[] newArray(int size) {
                    return new ItemEntity[size];
                }
            };

            /**
             * Pair of a code and a problem id, parcelled as two strings in that order.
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

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.code);
                    dest.writeString(this.problemId);
                }

                public JumpQuizListEntity() {
                }

                protected JumpQuizListEntity(Parcel in) {
                    this.code = in.readString();
                    this.problemId = in.readString();
                }

                /**
                 * Used by the ItemEntity Parcel constructor to rebuild jumpQuizList.
                 */
                public static final Creator<JumpQuizListEntity> CREATOR = new Creator<JumpQuizListEntity>() {
                    @Override
                    public JumpQuizListEntity createFromParcel(Parcel source) {
                        return new JumpQuizListEntity(source);
                    }

                    @Override
                    public JumpQuizListEntity[] newArray(int size) {
                        return new JumpQuizListEntity[size];
                    }
                };
            }

            /**
             * One row of a matrix question. Besides its code and title it stores the column the
             * user picked, which MatrixAdapter reads when binding and sets on a tap.
             */
            public static class VerticalQuizOptionEntity implements Parcelable {

                private String code;
                private String title;
                /**
                 * -1 means no column is picked: column indices start at 0, so it matches no cell.
                 * It is parcelled too, so the pick survives a round trip through a Parcel.
                 */
                private int position = -1;

                public int getPosition() {
                    return position;
                }

                public void setPosition(int position) {
                    this.position = position;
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
                    // position is written last and read last, after code and title.
                    dest.writeString(this.code);
                    dest.writeString(this.title);
                    dest.writeInt(this.position);
                }

                public VerticalQuizOptionEntity() {
                }

                protected VerticalQuizOptionEntity(Parcel in) {
                    this.code = in.readString();
                    this.title = in.readString();
                    this.position = in.readInt();
                }

                /**
                 * Used by the ItemEntity Parcel constructor to rebuild verticalQuizOption.
                 */
                public static final Creator<VerticalQuizOptionEntity> CREATOR = new Creator<VerticalQuizOptionEntity>() {
                    @Override
                    public VerticalQuizOptionEntity createFromParcel(Parcel source) {
                        return new VerticalQuizOptionEntity(source);
                    }

                    @Override
                    public VerticalQuizOptionEntity[] newArray(int size) {
                        return new VerticalQuizOptionEntity[size];
                    }
                };
            }

            /**
             * One column of a matrix question; its code is what MatrixAdapter stores as a row's
             * answer.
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

                /**
                 * Two strings, read in the order writeToParcel wrote them: code, then title.
                 */
                protected HorizontalQuizOptionEntity(Parcel in) {
                    this.code = in.readString();
                    this.title = in.readString();
                }

                public static final Creator<HorizontalQuizOptionEntity> CREATOR = new Creator<HorizontalQuizOptionEntity>() {
                    @Override
                    public HorizontalQuizOptionEntity createFromParcel(Parcel source) {
                        return new HorizontalQuizOptionEntity(source);
                    }

                    @Override
                    public HorizontalQuizOptionEntity[] newArray(int size) {
                        return new HorizontalQuizOptionEntity[size];
                    }
                };
            }

            /**
             * One choice of a list problem; the option adapters show select as the row's selected
             * state.
             */
            public static class OptionListEntity implements Parcelable {

                private String code;
                private String title;
                /**
                 * Defaults to false, so a newly built option shows unselected.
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
                    dest.writeString(this.code);
                    dest.writeString(this.title);
                    // A boolean is written as one byte, 1 for true and 0 for false; the
                    // constructor treats any non-zero byte as true.
                    dest.writeByte(this.select ? (byte) 1 : (byte) 0);
                }

                /**
                 * Placed after writeToParcel, but it still reads code, title and the select byte
                 * in write order.
                 */
                protected OptionListEntity(Parcel in) {
                    this.code = in.readString();
                    this.title = in.readString();
                    this.select = in.readByte() != 0;
                }

                /**
                 * Used by the ItemEntity Parcel constructor to rebuild optionList.
                 */
                public static final Creator<OptionListEntity> CREATOR = new Creator<OptionListEntity>() {
                    @Override
                    public OptionListEntity createFromParcel(Parcel source) {
                        return new OptionListEntity(source);
                    }

                    @Override
                    public OptionListEntity[] newArray(int size) {
                        return new OptionListEntity[size];
                    }
                };
            }
        }
    }
}
