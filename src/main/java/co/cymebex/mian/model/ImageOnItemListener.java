/*
 * Callback interface that hands over a url string on click.
 */
package co.cymebex.mian.model;

public interface ImageOnItemListener {
    void onClick(String url);
}
