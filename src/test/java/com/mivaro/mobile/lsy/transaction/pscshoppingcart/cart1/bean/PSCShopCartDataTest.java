/*
 * Builds PSCShopCartData from JSON with Gson and checks what the cart derives from it: the counts,
 * lines and kind of the checked items, their deletion, and the total with the freight added.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.List;

/** Cart one's selection: counts and deletion take the checked items of real suppliers only, and emptied groups go; the total adds the freight. */
public class PSCShopCartDataTest {

    @Test
    public void checkedItemsAreCountedAndDeletedPerSupplier() {
        // There are two supplier entries: S1 with two groups, and one whose supplier code is
        // empty. The selected quantities are 2 and 3 under S1 and 7 under the empty code.
        PSCShopCartData cart = new Gson().fromJson("{\"items\":["
                + "{\"supplierCode\":\"S1\",\"prototypeFlag\":\"0\",\"cart1GroupDetailVOList\":["
                + "{\"cart1ItemVOList\":[{\"itemNo\":1,\"isSelected\":1,\"quantity\":2},{\"itemNo\":2,\"isSelected\":0,\"quantity\":5}]},"
                + "{\"cart1ItemVOList\":[{\"itemNo\":3,\"isSelected\":1,\"quantity\":3}]}]},"
                + "{\"supplierCode\":\"\",\"cart1GroupDetailVOList\":["
                + "{\"cart1ItemVOList\":[{\"itemNo\":9,\"isSelected\":1,\"quantity\":7}]}]}]}",
                PSCShopCartData.class);

        // 2 + 3 = 5: the selected 7 under the empty supplier code is left out, as is the
        // unselected 5.
        assertEquals(5, cart.getCheckedNum());
        assertEquals(2, cart.getCheckedCommodityLine());
        assertEquals(5, cart.getNormalProductCheckedNum());
        assertEquals(0, cart.getPrototypeProductCheckedNum());
        // prototypeFlag "0" makes every checked item a normal one, so the prototype count is 0 and
        // the type is "0".
        assertEquals("0", cart.typeOfCheckedProduct());
        assertEquals(2, cart.getCheckedProducts().size());

        // Deleting removes items 1 and 3 and returns them in cart order; item 2 stays.
        List<PSCItems> deleted = cart.deleteProducts();
        assertEquals(2, deleted.size());
        assertEquals(1L, deleted.get(0).getItemNo());
        assertEquals(3L, deleted.get(1).getItemNo());
        assertEquals(0, cart.getCheckedNum());
        // The second S1 group lost its only item and is dropped, while the first keeps item 2. The
        // entry with the empty code stays, so two supplier entries remain.
        assertEquals(1, cart.getItems().get(0).getCart1GroupDetailVOList().size());
        assertEquals(2, cart.getItems().size());
    }

    @Test
    public void theTotalAddsTheFreightToTheCent() {
        PSCShopCartData cart = new Gson().fromJson("{\"allPrice\":\"99.9\",\"freight\":\"0.3\"}", PSCShopCartData.class);

        // 99.9 + 0.3 must read exactly 100.2, with no binary floating-point tail such as
        // 100.19999.
        assertEquals("100.2", cart.getAllPrice());
    }
}
