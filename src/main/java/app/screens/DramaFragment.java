package app.screens;

/**
 * The drama tab: the category list.
 */
public class DramaFragment extends CategoryListFragment {

    public DramaFragment newInstance() {
        return new DramaFragment();
    }
}
