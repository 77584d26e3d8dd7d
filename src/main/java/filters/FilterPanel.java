package filters;

/**
 * A confirmation panel with a checkbox (the post detail's "access confirmation" before a
 * document opens); its Filter receives whether the box was ticked.
 */
public final class FilterPanel {

    private FilterPanel() {
    }

    public interface Filter {
        void onFilter(boolean checked);
    }
}
