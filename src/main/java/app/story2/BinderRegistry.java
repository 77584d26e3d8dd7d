/*
 * Maps story item types to view types, and view types to the binder that renders them. Both tables
 * are built once in the constructor, and every binder gets the same activity, listener, image
 * loader and session. A caller turns an item type into a view type with resolveViewType, can check
 * the result with isValidViewType, then fetches the renderer with getBinder. Both maps are raw
 * HashMaps keyed by autoboxed Integer values, so an int argument boxes to a matching key on
 * lookup. Every binder is its own instance, even where two keys share a class.
 */
package app.story2;

import app.stories.StoryListener;

import android.app.Activity;

import com.valtevel.woworker.dto.response.ResponseLogin;

import com.androidquery.AQuery;

import java.util.HashMap;

public class BinderRegistry
{
    // view type -> binder that renders it
    private final HashMap binders = new HashMap();

    // item type -> view type used to display it
    private final HashMap typeAliases = new HashMap();

    /**
     * View types 0 and 1 get two separate StoryImportantRenderer instances rather than one shared
     * object, so any state one of them holds is not seen by the other.
     */
    public BinderRegistry(
            Activity activity,
            StoryListener actions,
            AQuery imageLoader,
            ResponseLogin session
    )
    {
        binders.put(
                0,
                new StoryImportantRenderer(
                        activity,
                        actions,
                        imageLoader,
                        session
                )
        );

        binders.put(
                1,
                new StoryImportantRenderer(
                        activity,
                        actions,
                        imageLoader,
                        session
                )
        );

        binders.put(
                4,
                new StoryMinimalRenderer(
                        activity,
                        actions,
                        imageLoader,
                        session
                )
        );

        binders.put(
                3,
                new StoryFeltRenderer(
                        activity,
                        actions,
                        imageLoader,
                        session
                )
        );

        binders.put(
                2,
                new StoryDefaultRenderer(
                        activity,
                        actions,
                        imageLoader,
                        session
                )
        );

        binders.put(
                5,
                new StoryEventBinder(
                        activity,
                        actions,
                        imageLoader,
                        session
                )
        );

        binders.put(
                6,
                new DaysCounterBinder(
                        activity,
                        actions,
                        imageLoader,
                        session
                )
        );

        binders.put(
                7,
                new StoryCompactBinder(
                        activity,
                        actions,
                        imageLoader,
                        session
                )
        );

        binders.put(
                8,
                new StoryCardBinder(
                        activity,
                        actions,
                        imageLoader,
                        session
                )
        );

        binders.put(
                9,
                new StoryAwardRenderer(
                        activity,
                        actions,
                        imageLoader,
                        session
                )
        );

        // Several item types share a view type: 1, 5, 20 and 26 all resolve to view type 1. No
        // alias here resolves to view type 0.
        typeAliases.put(
                1,
                1
        );

        typeAliases.put(
                5,
                1
        );

        typeAliases.put(
                7,
                2
        );

        typeAliases.put(
                6,
                3
        );

        typeAliases.put(
                4,
                4
        );

        // Item type 10 resolves to view type 5, the StoryEventBinder slot, and that binder passes
        // the same number 10 to bindActions.
        typeAliases.put(
                10,
                5
        );

        typeAliases.put(
                9,
                6
        );

        // Item types 21 and 22 resolve to 7 and 8, the StoryCompactBinder and StoryCardBinder
        // slots, and those binders pass 21 and 22 to bindActions.
        typeAliases.put(
                21,
                7
        );

        typeAliases.put(
                22,
                8
        );

        typeAliases.put(
                20,
                1
        );

        typeAliases.put(
                24,
                9
        );

        typeAliases.put(
                26,
                1
        );
    }

    /**
     * Mirrors the keys put into binders: it is true exactly for 0 through 9, so it is true
     * precisely when getBinder returns a registered binder. Adding a binder means updating both
     * places. The -1 from resolveViewType fails this check.
     */
    public static boolean isValidViewType(int viewType)
    {
        return viewType == 0
               || viewType == 1
               || viewType == 4
               || viewType == 3
               || viewType == 2
               || viewType == 5
               || viewType == 6
               || viewType == 7
               || viewType == 8
               || viewType == 9;
    }

    /**
     * Returns null for any view type outside 0 to 9, because HashMap.get yields null for an absent
     * key, so check with isValidViewType first.
     */
    public ItemBinder getBinder(
            int viewType
    )
    {
        return (ItemBinder) binders.get(viewType);
    }

    /**
     * Example: resolveViewType(21) gives 7, whose binder is StoryCompactBinder. resolveViewType(3)
     * has no alias and gives -1.
     */
    public int resolveViewType(int viewType)
    {
        // Every stored value is a non-null int, so resolvedViewType is null only when the key is
        // absent.
        Integer resolvedViewType = typeAliases.containsKey(viewType)
                ? (Integer) typeAliases.get(viewType)
                : null;
        // The -1 fallback is needed because unboxing a null Integer into the int return value
        // would throw NullPointerException.
        return resolvedViewType != null
               ? resolvedViewType
               : -1;
    }
}
