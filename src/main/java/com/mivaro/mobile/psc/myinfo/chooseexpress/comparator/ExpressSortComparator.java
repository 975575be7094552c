package com.mivaro.mobile.psc.myinfo.chooseexpress.comparator;

import com.mivaro.mobile.psc.myinfo.chooseexpress.bean.ExpressBean;

import java.util.Comparator;

/**
 * Orders express entries by their sort letters: "@" first, "#" last.
 */
public class ExpressSortComparator implements Comparator
{

    @Override
    public int compare(Object o1, Object o2)
    {
        ExpressBean a = (ExpressBean) o1;
        ExpressBean b = (ExpressBean) o2;
        return compareSortLetters(a, b);
    }

    /**
     * Both beans need non-null sort letters. Equal letters compare as 0; otherwise the checks run in
     * order, so "@" on the left or "#" on the right returns -1 before the opposite case is tested.
     */
    public int compareSortLetters(ExpressBean o1, ExpressBean o2)
    {

        if (o1.getSortLetters().equals(o2.getSortLetters()))
        {
            return 0;
        }
        else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#"))
        {
            return -1;
        }
        else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@"))
        {
            return 1;
        }
        else
        {
            // Otherwise plain String order. For example, the "0" header sorts before "A" because
            // '0' (48) is below 'A' (65).
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
