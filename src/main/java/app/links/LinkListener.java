/*
 * Callback interface that receives the LinkData describing a link.
 */
package app.links;

public interface LinkListener {
    public void onLink(LinkData data);
}
