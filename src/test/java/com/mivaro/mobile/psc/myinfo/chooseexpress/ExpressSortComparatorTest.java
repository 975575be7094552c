/*
 * Sorts four rows given in mixed order and checks that the comparator puts the "0" header first,
 * then the letters in order, then "#" last.
 */
package com.mivaro.mobile.psc.myinfo.chooseexpress;

import static org.junit.Assert.assertEquals;

import com.mivaro.mobile.psc.myinfo.chooseexpress.bean.ExpressBean;
import com.mivaro.mobile.psc.myinfo.chooseexpress.comparator.ExpressSortComparator;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ExpressSortComparatorTest {

    @Test
    public void hotHeaderLeadsLettersAndHashComesLast() {
        List<ExpressBean> rows = new ArrayList<>(Arrays.asList(
                new ExpressBean("9 Express", "#"), new ExpressBean("Zip", "Z"),
                new ExpressBean("Hot", "0"), new ExpressBean("Air", "A")));
        // In plain string order "#" would sort before "0" and the letters, so ending with it shows
        // that the comparator places it apart.
        Collections.sort(rows, new ExpressSortComparator());
        List<String> letters = new ArrayList<>();
        for (ExpressBean row : rows) {
            letters.add(row.getSortLetters());
        }
        assertEquals(Arrays.asList("0", "A", "Z", "#"), letters);
    }
}
