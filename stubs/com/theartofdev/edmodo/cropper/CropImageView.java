/* Stand-in for Android Image Cropper (com.theartofdev.edmodo:android-image-cropper), which no registry here serves: holds only the Guidelines option the app passes to CropImage.ActivityBuilder. */
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    /**
     * The library's enum also has OFF and ON_TOUCH.
     */
    public enum Guidelines {
        ON
    }
}
