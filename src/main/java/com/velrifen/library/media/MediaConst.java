/*
 * Holds one static PlayService reference, set by PlayServiceConnection once the service binds.
 */
package com.velrifen.library.media;

public class MediaConst {
    public static PlayService playService;
}
