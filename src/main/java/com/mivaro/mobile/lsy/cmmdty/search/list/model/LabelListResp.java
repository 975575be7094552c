/*
 * Models a label-filter response. The response holds a list of LabelResultVo groups, and each
 * group has a name, type, display-line count and multi-select setting as text, an isOpen flag, and
 * a list of LabelAttrResultVo options. Each option carries a selected flag. Equality and hashing
 * of options depend only on labelAttrCode, so collections treat two options with the same code as
 * one, whatever their names or selection.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.ArrayList;
import java.util.List;

public class LabelListResp extends BaseRespBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<LabelResultVo> data;

    public ArrayList<LabelResultVo> getData() {
        return data;
    }

    public void setData(ArrayList<LabelResultVo> data) {
        this.data = data;
    }

    public static class LabelResultVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String labelName;
        /**
         * displayLineNum and isMultiSel are Strings, so the line count must be parsed and the
         * multi-select setting compared as text.
         */
        private String displayLineNum;
        private String type;
        private String isMultiSel;

        /**
         * Starts false and changes only through setOpen. It is protected, so subclasses can also
         * read and write it directly.
         */
        protected boolean isOpen;

        public String getDisplayLineNum() {
            return displayLineNum;
        }

        public void setDisplayLineNum(String displayLineNum) {
            this.displayLineNum = displayLineNum;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIsMultiSel() {
            return isMultiSel;
        }

        public void setIsMultiSel(String isMultiSel) {
            this.isMultiSel = isMultiSel;
        }

        public List<LabelAttrResultVo> getAttrList() {
            return attrList;
        }

        public void setAttrList(List<LabelAttrResultVo> attrList) {
            this.attrList = attrList;
        }

        /**
         * Declared after its accessors; it stays null until setAttrList is called.
         */
        private List<LabelAttrResultVo> attrList;

        public static class LabelAttrResultVo {

            private String labelAttrCode;
            private String labelAttrName;
            private boolean isSeleted = false;
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Example: an option with code "c1" that is selected and another with code "c1" that
             * is not are equal, so list.contains finds either one.
             */
            @Override
            public boolean equals(Object obj) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13770, new Class[]{Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                } else if (this == obj) {
                    return true;
                } else {
                    // An option whose code is null equals only itself. The getClass check also
                    // makes a subclass instance unequal to a plain LabelAttrResultVo with the same
                    // code.
                    if (obj == null || getClass() != obj.getClass() || labelAttrCode == null) {
                        return false;
                    }
                    return labelAttrCode.equals(((LabelAttrResultVo) obj).labelAttrCode);
                }
            }

            @Override
            public int hashCode() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13771, new Class[0], Integer.TYPE);
                if (result.isSupported) {
                    return ((Integer) result.result).intValue();
                }
                // A null code hashes to 0, which matches equals, where null-coded options are
                // never equal to each other.
                return labelAttrCode == null ? 0 : labelAttrCode.hashCode();
            }

            /**
             * The selection flag is mutable and left out of equals and hashCode, so toggling it
             * does not change where the option sits in a HashSet.
             */
            public boolean isSeleted() {
                return isSeleted;
            }

            public void setSeleted(boolean seleted) {
                isSeleted = seleted;
            }

            public String getLabelAttrName() {
                return labelAttrName;
            }

            public void setLabelAttrName(String labelAttrName) {
                this.labelAttrName = labelAttrName;
            }

            public String getLabelAttrCode() {
                return labelAttrCode;
            }

            public void setLabelAttrCode(String labelAttrCode) {
                this.labelAttrCode = labelAttrCode;
            }

        }
    }
}
