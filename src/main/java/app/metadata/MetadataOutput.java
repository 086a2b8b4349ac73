/*
 * Receives each decoded ItemArray that MetadataRenderer delivers.
 */
package app.metadata;

public interface MetadataOutput {
    void onMetadata(ItemArray metadata);
}
