/*
 * Defines fixed click-tracking descriptors for the cart pages. Each descriptor is a five-element
 * String array of "key:value" pairs in a fixed order: pageid, modid, eleid, then lsyshopid and
 * roleid, which end in a colon with no value. Arrays that share a pageid belong to one page, and
 * the modid groups elements within that page.
 */
package com.mivaro.mobile.lsy.transaction.constants;

/**
 * Interface fields are implicitly public static final. That makes the references constant, but any
 * code can still overwrite elements inside these arrays.
 */
public interface TrackingElements {

    /**
     * The eleid repeats the pageid suffix, then a module letter and a two-digit number, as in
     * lsysh0003t01.
     */
    String[]  topCartElement01 = {"pageid:lsysh0003","modid:top","eleid:lsysh0003t01","lsyshopid:","roleid:"};

    String[] topCartElement02 = {"pageid:lsysh0003","modid:top","eleid:lsysh0003t02","lsyshopid:","roleid:"};

    String[] operateElement01 = {"pageid:lsysh0003","modid:operate","eleid:lsysh0003o01","lsyshopid:","roleid:"};

    String[] operateElement02 = {"pageid:lsysh0003","modid:operate","eleid:lsysh0003o02","lsyshopid:","roleid:"};

    String[] operateElement03 = {"pageid:lsysh0003","modid:operate","eleid:lsysh0003o03","lsyshopid:","roleid:"};

    String[] operateElement04 = {"pageid:lsysh0003","modid:operate","eleid:lsysh0003o04","lsyshopid:","roleid:"};

    String[] operateElement05 = {"pageid:lsysh0003","modid:operate","eleid:lsysh0003o05","lsyshopid:","roleid:"};

    String[] bottomElement01 = {"pageid:lsysh0003","modid:bottom","eleid:lsysh0003b01","lsyshopid:","roleid:"};

    String[] bottomElement02 = {"pageid:lsysh0003","modid:bottom","eleid:lsysh0003b02","lsyshopid:","roleid:"};

    String[] bottomElement03 = {"pageid:lsysh0003","modid:bottom","eleid:lsysh0003b03","lsyshopid:","roleid:"};

    String[] bottomElement04 = {"pageid:lsysh0003","modid:bottom","eleid:lsysh0003b04","lsyshopid:","roleid:"};

    /**
     * Uses modid "bottom1", separate from the "bottom" module above, although its eleid numbering
     * continues from b04 to b05.
     */
    String[] bottomOneElement05 = {"pageid:lsysh0003","modid:bottom1","eleid:lsysh0003b05","lsyshopid:","roleid:"};

    String[] bottomOneElement06 = {"pageid:lsysh0003","modid:bottom1","eleid:lsysh0003b06","lsyshopid:","roleid:"};

    String[] addressElement01 = {"pageid:lsysh0004","modid:address","eleid:lsysh0004a01","lsyshopid:","roleid:"};

    String[] middleElement01 = {"pageid:lsysh0004","modid:middle","eleid:lsysh0004m01","lsyshopid:","roleid:"};

    String[] middleElement02 = {"pageid:lsysh0004","modid:middle","eleid:lsysh0004m02","lsyshopid:","roleid:"};

    String[] middleElement03 = {"pageid:lsysh0004","modid:middle","eleid:lsysh0004m03","lsyshopid:","roleid:"};

    String[] middleElement04 = {"pageid:lsysh0004","modid:middle","eleid:lsysh0004m04","lsyshopid:","roleid:"};

    String[] middleElement05 = {"pageid:lsysh0004","modid:middle","eleid:lsysh0004m05","lsyshopid:","roleid:"};

    /**
     * The name carries the page number 0004 to tell it apart from the page-0003 bottom elements;
     * its eleid is lsysh0004b01.
     */
    String[] bottomElement0004 = {"pageid:lsysh0004","modid:bottom","eleid:lsysh0004b01","lsyshopid:","roleid:"};

    String[] chooseElement01 = {"pageid:lsysh0015","modid:choose","eleid:lsysh0015c01","lsyshopid:","roleid:"};

    String[] chooseElement02 = {"pageid:lsysh0015","modid:choose","eleid:lsysh0015c02","lsyshopid:","roleid:"};

    String[] middleElement0015_01 = {"pageid:lsysh0015","modid:middle","eleid:lsysh0015m01","lsyshopid:","roleid:"};

    String[] middleElement0015_02 = {"pageid:lsysh0015","modid:middle","eleid:lsysh0015m02","lsyshopid:","roleid:"};

    String[] saveElement01 = {"pageid:lsysh0015","modid:save","eleid:lsysh0015s01","lsyshopid:","roleid:"};

    /**
     * Page lsysh0014 has only this one descriptor.
     */
    String[] operateElement0014 = {"pageid:lsysh0014","modid:operate","eleid:lsysh0014o01","lsyshopid:","roleid:"};

    String[] operateElement0005_01 = {"pageid:lsysh0005","modid:operate","eleid:lsysh0005o01","lsyshopid:","roleid:"};

    String[] operateElement0005_02 = {"pageid:lsysh0005","modid:operate","eleid:lsysh0005o02","lsyshopid:","roleid:"};

    String[] operateElement0005_03 = {"pageid:lsysh0005","modid:operate","eleid:lsysh0005o03","lsyshopid:","roleid:"};

    String[] operateElement0005_04 = {"pageid:lsysh0005","modid:operate","eleid:lsysh0005o04","lsyshopid:","roleid:"};

    /**
     * This one is declared before operateElement0006_01, but its eleid ends in o02 to match its
     * own name.
     */
    String[] operateElement0006_02 = {"pageid:lsysh0006","modid:operate","eleid:lsysh0006o02","lsyshopid:","roleid:"};

    String[] operateElement0006_01 = {"pageid:lsysh0006","modid:operate","eleid:lsysh0006o01","lsyshopid:","roleid:"};

    /**
     * Unlike the earlier lsysh0004 entries, these four use bare numbers 6 to 9 as the eleid.
     */
    String[] middleElement06 = {"pageid:lsysh0004","modid:middle","eleid:6","lsyshopid:","roleid:"};

    String[] middleElement07 = {"pageid:lsysh0004","modid:middle","eleid:7","lsyshopid:","roleid:"};

    String[] middleElement08 = {"pageid:lsysh0004","modid:middle","eleid:8","lsyshopid:","roleid:"};

    String[] middleElement09 = {"pageid:lsysh0004","modid:middle","eleid:9","lsyshopid:","roleid:"};

    /**
     * The last five arrays share a pageid that doesn't follow the lsysh pattern, and they tell
     * elements apart by modid plus a bare numeric eleid.
     */
    String[] randomPageElement01 = {"pageid:Ag8EJaAAaA","modid:0o5nx5a","eleid:1","lsyshopid:","roleid:"};

    String[] randomPageElement02 = {"pageid:Ag8EJaAAaA","modid:0o5nx5a","eleid:2","lsyshopid:","roleid:"};

    String[] randomModElement01 = {"pageid:Ag8EJaAAaA","modid:1mosev5","eleid:1","lsyshopid:","roleid:"};

    String[] randomModElement02 = {"pageid:Ag8EJaAAaA","modid:1mosev5","eleid:2","lsyshopid:","roleid:"};

    String[] randomModElement03 = {"pageid:Ag8EJaAAaA","modid:2maztzq","eleid:1","lsyshopid:","roleid:"};

}
