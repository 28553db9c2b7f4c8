// Replacement for TakePhoto's TImage: the picked picture. A CAMERA picture, used as taken, has its
// path relative to the external storage root (callers join the two); gallery picks and cropped
// pictures are OTHER, with an absolute path.
package org.devio.takephoto.model;

public class TImage {

    public enum FromType {
        CAMERA, OTHER
    }

    private final String originalPath;
    private final FromType fromType;

    private TImage(String originalPath, FromType fromType) {
        this.originalPath = originalPath;
        this.fromType = fromType;
    }

    public static TImage of(String originalPath, FromType fromType) {
        return new TImage(originalPath, fromType);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public FromType getFromType() {
        return fromType;
    }
}
