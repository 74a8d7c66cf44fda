/*
 * Declares one callback that passes an amount string with an int index.
 */
package com.pelnodor.nephrologypatient.module.mine.inner;

public interface VipListInter {

    void amountListInter(String amount, int index);


}
