/*
 * Maps a section string to the position where that section starts.
 */
package co.cymebex.mian.model;

public interface Indexer {
    public int getStartPositionOfSection(String section);
}
