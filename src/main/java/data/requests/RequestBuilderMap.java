package data.requests;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import java.util.ArrayList;
import java.util.Arrays;

import app.base.BaseFragment;
import app.request.factory.AlternateRequest;
import app.request.factory.AreaRequest;
import app.request.factory.AreaSettingsRequest;
import app.request.factory.CategoryDetailRequest;
import app.request.factory.CategoryIdRequest;
import app.request.factory.CategoryRequest;
import app.request.factory.ChooserRequest;
import app.request.factory.EventRequest;
import app.request.factory.HistoryRequest;
import app.request.factory.IdRequest;
import app.request.factory.ListRequest;
import app.request.factory.OnRequest;
import app.request.factory.RequestFactory;
import app.request.factory.StandardRequest;
import app.request.factory.ViewRequest;
import app.wall.CategorySelectionView;

/**
 * Which screen a category of an area opens, by category type: the factory of that type builds the
 * fragment. A parent type and its child share a factory, which tells them apart (14 feed / 1 wall,
 * 12 feed / 2 documents, 19 feed / 18 records; 17 is the meeting rooms, 11 the members, 20 the processes, whose
 * category the profile's processes option looks for). The negative types are the
 * app's own categories (my events -9, my surveys -10, settings -6, personal groups -5 and
 * conversations -8). The types listed here are the ones the app shows (ResponseLogin and the walls
 * filter on getTypeIds).
 */
public class RequestBuilderMap {

    private static final Integer[] TYPE_IDS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 18, 19, 20, 26, -5, -6, -8, -9, -10};

    private final Category category;
    private final CompanyArea area;

    public RequestBuilderMap() {
        this(null, null);
    }

    public RequestBuilderMap(Category category, CompanyArea area) {
        this.category = category;
        this.area = area;
    }

    public ArrayList getTypeIds() {
        return new ArrayList<>(Arrays.asList(TYPE_IDS));
    }

    /** The fragment of the category given at construction, built by the factory of its type. */
    public BaseFragment buildRequest(int type, CategorySelectionView view) {
        return factoryFor(type).createRequest(view);
    }

    private RequestFactory factoryFor(int type) {
        switch (type) {
            case 1:
            case 14:
                return new StandardRequest(area, category);
            case 2:
            case 12:
                return new ChooserRequest(area, category);
            case 18:
            case 19:
                return new AlternateRequest(area, category);
            case 16:
                return new EventRequest(area, category);
            case 8:
                return new AreaRequest(area, category);
            case 17:
                return new ViewRequest(area, category);
            case 11:
                return new HistoryRequest(area, category);
            case 10:
            case -9:
                return new AreaSettingsRequest(area, category);
            case -5:
            case -8:
                return new IdRequest(area, category);
            case -10:
                return new ListRequest(area, category);
            case -6:
                return new OnRequest(area, category);
            case 9:
                return new CategoryRequest(area, category);
            case 20:
                return new CategoryIdRequest(area, category);
            default:
                // The wall kinds: 13 (wall), 3 to 7 (posts and stories) and 26 (private posts).
                return new CategoryDetailRequest(area, category);
        }
    }
}
