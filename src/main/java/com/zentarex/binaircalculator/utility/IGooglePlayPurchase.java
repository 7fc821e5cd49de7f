package com.zentarex.binaircalculator.utility;

/**
 * Told when the ad-free product is bought or found to be owned already.
 */
public interface IGooglePlayPurchase {
    void boughtProduct();

    void productAlreadyOwned();
}
