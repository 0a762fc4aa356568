package com.mireren.photoselector.widget.longimage;

/**
 * Factory for image decoder instances.
 */
public interface DecoderFactory<T> {

    /**
     * Create a new instance of the decoder class.
     *
     * @return A new instance of your decoder class, which may implement either {@link ImageDecoder}
     * or {@link ImageRegionDecoder}
     * @throws IllegalAccessException when a new instance of the decoder cannot be created.
     * @throws InstantiationException when a new instance of the decoder cannot be created.
     */
    T make() throws IllegalAccessException, InstantiationException;

}
