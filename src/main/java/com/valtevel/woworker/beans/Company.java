/*
 * Holds a company's branding strings, languages, external content and a tree of CompanyArea nodes,
 * with each field bound to a JSON key through Gson's @SerializedName. Most queries walk that tree
 * recursively. A private helper takes a list of areas, scans it in order, and either looks inside
 * an area's categories or descends into its child areas, stopping at the first match through a
 * found flag or a null check. Public methods pass the root areas list into these helpers, so every
 * lookup starts from the top of the tree and yields the first match in depth-first order. Results
 * are recomputed on each call; nothing is cached.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import app.groups.AreaSelectionPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serializable, so every object reachable from the areas, external content and language lists must
 * be serializable too for an instance to be written out.
 */
public class Company implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("logo")
    private String logo = "";
    @SerializedName("home_icon")
    private String homeIcon = "";
    @SerializedName("color")
    private String color = "";
    @SerializedName("logo_bn")
    private String logoBn = "";
    @SerializedName("second_color")
    private String secondColor = "";
    @SerializedName("third_color")
    private String thirdColor = "";
    @SerializedName("expiration_date")
    private String expirationDate = "";
    @SerializedName("header_home")
    private String headerHome = "";
    @SerializedName("header_groups")
    private String headerGroups = "";
    /**
     * Top-level areas; each may hold categories and child areas, and every tree search in this
     * class starts from this list.
     */
    @SerializedName("areas")
    private ArrayList<CompanyArea> areas = new ArrayList<>();
    @SerializedName("external_content")
    private ArrayList<ExternalContent> externalContent = new ArrayList<>();
    @SerializedName("languages")
    private ArrayList<Language> languages = new ArrayList<>();

    /**
     * Depth-first search for the area whose id equals the given id: each area is tested before its
     * children, and its subtree is searched only when the area itself does not match. Returns null
     * when nothing in the tree matches. Example: for roots [A(children B, C), D] and id C, A
     * fails, the call recurses into [B, C] and returns C, which sets found and skips D.
     */
    private CompanyArea findArea(String id, ArrayList<CompanyArea> areas) {
        CompanyArea result = null;
        boolean found = false;
        for (int i = 0; i < areas.size() && !found; i++) {
            CompanyArea area = areas.get(i);
            // The area's id is the receiver of equals, so a null id argument never matches and the
            // search ends with null.
            if (area.getId().equals(id)) {
                result = area;
                found = true;
            } else if (area.getAreas().size() > 0) {
                result = findArea(id, area.getAreas());
                // Only a non-null result ends the loop; a subtree miss leaves result null and the
                // scan moves on to the next sibling.
                if (result != null) found = true;
            }
        }

        return result;
    }

    /**
     * Returns true when some leaf area, one without child areas, has a category of type 10 with
     * creation enabled. Categories attached to areas that have children are never examined; only
     * their subtrees are.
     */
    private boolean checkCanCreateEvent(ArrayList<CompanyArea> areas) {
        boolean result = false;
        boolean found = false;

        for (int i = 0; i < areas.size() && !found; i++) {
            CompanyArea area = areas.get(i);

            if (area.getAreas().size() == 0) {
                ArrayList<Category> categories = area.getCategories();
                for (int j = 0; j < categories.size() && !found; j++) {
                    Category category = categories.get(j);
                    if (10 == category.getType()) {
                        // A type-10 category with creation disabled does not stop the scan, so a
                        // later one in the same leaf or in another leaf can still yield true.
                        if (category.isCreateEnabled()) {
                            found = true;
                            result = true;
                        }
                    }
                }
            } else {
                // Assigning the subtree result directly loses nothing, because result can only
                // still be false at this point: a true would already have ended the loop.
                result = checkCanCreateEvent(area.getAreas());
                if (result) found = true;
            }
        }

        return result;
    }

    /**
     * Returns the first category of the given type found in a leaf area, in depth-first order, or
     * null. As in checkCanCreateEvent, categories on areas with children are skipped.
     */
    private Category findCategoryByType(ArrayList<CompanyArea> areas, int type) {
        Category result = null;
        boolean found = false;

        for (int i = 0; i < areas.size() && !found; i++) {
            CompanyArea area = areas.get(i);
            if (area.getAreas().size() == 0) {
                ArrayList<Category> categories = area.getCategories();
                for (int j = 0; j < categories.size() && !found; j++) {
                    Category category = categories.get(j);
                    if (type == category.getType()) {
                        result = category;
                        found = true;
                    }
                }
            } else {
                result = findCategoryByType(area.getAreas(), type);
                if (result != null) found = true;
            }
        }

        return result;
    }

    /**
     * Here the branch depends on whether the area has categories, not children: an area with any
     * categories is searched only among its own categories and its children are not visited, while
     * an area with no categories is searched only through its children. Returns the area owning
     * the matching category, or null.
     */
    private CompanyArea getGroupByCategoryId(ArrayList<CompanyArea> areas, String categoryId) {
        CompanyArea result = null;
        boolean found = false;

        for (int i = 0; i < areas.size() && !found; i++) {
            CompanyArea area = areas.get(i);
            ArrayList<Category> categories = area.getCategories();
            if (area.getCategories().size() > 0) {
                for (int j = 0; j < categories.size() && !found; j++) {
                    Category category = categories.get(j);
                    // categoryId is the receiver of equals, so it must not be null.
                    if (categoryId.equals(category.getId())) {
                        found = true;
                        result = area;
                    }
                }
            } else {
                result = getGroupByCategoryId(area.getAreas(), categoryId);
                if (result != null) found = true;
            }
        }

        return result;
    }

    /**
     * Same leaf-only, depth-first walk as findCategoryByType, matching on category id instead of
     * type.
     */
    private Category findCategoryById(ArrayList<CompanyArea> areas, String categoryId) {
        Category result = null;
        boolean found = false;

        for (int i = 0; i < areas.size() && !found; i++) {
            CompanyArea area = areas.get(i);
            if (area.getAreas().size() == 0) {
                ArrayList<Category> categories = area.getCategories();
                for (int j = 0; j < categories.size() && !found; j++) {
                    Category category = categories.get(j);
                    if (categoryId.equals(category.getId())) {
                        result = category;
                        found = true;
                    }
                }
            } else {
                result = findCategoryById(area.getAreas(), categoryId);
                if (result != null) found = true;
            }
        }

        return result;
    }

    /**
     * Builds an id-to-category map from the tree. Within one area's list the first category with a
     * given id is kept; an area without categories contributes its subtree's map through putAll,
     * which replaces any entry already stored under the same id. As in getGroupByCategoryId, an
     * area that has categories does not have its children visited.
     */
    private HashMap<String, Category> findAllCategories(ArrayList<CompanyArea> areas) {
        HashMap<String, Category> result = new HashMap<>();

        for (CompanyArea area : areas) {
            if (area.getCategories().size() > 0) {
                for (Category category : area.getCategories()) {
                    if(!result.containsKey(category.getId())) {
                        result.put(category.getId(), category);
                    }
                }
            } else {
                HashMap<String, Category> categories = findAllCategories(area.getAreas());
                result.putAll(categories);
            }
        }

        return result;
    }

    /**
     * Same walk as findAllCategories keyed by type, so each type maps to one category. Example: a
     * single area with categories of types [3, 3, 8] gives 3 mapped to the first type-3 category
     * and 8 mapped to the type-8 one.
     */
    private HashMap<Integer, Category> findAllCategoriesTypes(ArrayList<CompanyArea> areas) {
        HashMap<Integer, Category> result = new HashMap<>();

        for (CompanyArea area : areas) {
            if (area.getCategories().size() > 0) {
                for (Category category : area.getCategories()) {
                    if(!result.containsKey(category.getType())) {
                        result.put(category.getType(), category);
                    }
                }
            } else {
                HashMap<Integer, Category> categories = findAllCategoriesTypes(area.getAreas());
                result.putAll(categories);
            }
        }

        return result;
    }

    /**
     * Stops at the first language whose key equals languageKey; an empty list gives false.
     */
    public boolean existInLanguages(String languageKey) {
        boolean exist = false;
        boolean found = false;
        for (int i = 0; i < languages.size() && !found; i++) {
            if (languages.get(i).getKey().equals(languageKey)) {
                found = true;
                exist = true;
            }
        }
        return exist;
    }

    /**
     * Searches the whole tree, including nested areas, not only the top level.
     */
    public CompanyArea getAreaById(String id) {
        return findArea(id, areas);
    }

    /**
     * Replaces a null list, such as one passed to setAreas, with an empty one and stores it, so
     * callers can iterate without a null check and later calls return the same list.
     */
    public ArrayList<CompanyArea> getAreas() {
        if (areas == null) {
            areas = new ArrayList<>();
        }
        return areas;
    }

    /**
     * Creates a new AreaSelectionPresenter on every call and hands it the root areas and the page;
     * the selection itself is done by the presenter.
     */
    public ArrayList<CompanyArea> getAreasWithPublications(int page) {
        AreaSelectionPresenter presenter = new AreaSelectionPresenter();
        return presenter.getInteractiveAreas(areas, page);
    }

    /**
     * Returns null without searching when id or the area list is null. Only categories of leaf
     * areas can be found.
     */
    public Category getCategoryById(String id) {
        Category category = null;
        if (areas != null && id != null) {
            category = findCategoryById(areas, id);
        }
        return category;
    }

    /**
     * Null when the area list is null or no leaf area holds a category of this type.
     */
    public Category getCategoryByType(int type) {
        Category category = null;
        if (areas != null) {
            category = findCategoryByType(areas, type);
        }
        return category;
    }

    public String getColor() {
        return color;
    }

    /**
     * Key of the first language flagged as default; an empty string when none is flagged or the
     * list is empty.
     */
    public String getDefaultLanguage() {
        String default_key = "";
        boolean found = false;
        for (int i = 0; i < languages.size() && !found; i++) {
            if (languages.get(i).getIsDefault()) {
                default_key = languages.get(i).getKey();
                found = true;
            }
        }
        return default_key;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public ArrayList<ExternalContent> getExternalContent() {
        if (externalContent == null) {
            externalContent = new ArrayList<>();
        }
        return externalContent;
    }

    /**
     * Delegates to the private overload of the same name, starting from the root areas.
     */
    public CompanyArea getGroupByCategoryId(String categoryId) {
        return getGroupByCategoryId(areas, categoryId);
    }

    /**
     * Returns the leaf area holding the first category of the given type in depth-first order, or
     * null.
     */
    public CompanyArea getGroupByCategoryType(int categoryType) {
        CompanyArea companyArea = null;
        if (areas != null) {
            companyArea = findAreaByCategoryType(areas, categoryType);
        }
        return companyArea;
    }

    public String getHeaderGroups() {
        return headerGroups;
    }

    public String getHeaderHome() {
        return headerHome;
    }

    public String getHomeIcon() {
        return homeIcon;
    }

    /**
     * The null result itself is the stop condition: both loops continue only while area is null. A
     * subtree that returns null leaves area null, so the scan goes on to the next sibling.
     * Example: roots [A(children B), C] where only C has the type; B returns null, then C's
     * categories are tested and C is returned.
     */
    private CompanyArea findAreaByCategoryType(ArrayList<CompanyArea> areas, int categoryType) {
        CompanyArea area = null;

        for (int i = 0; i < areas.size() && area == null; i++) {
            CompanyArea community = areas.get(i);

            if (community.getAreas().size() == 0) {
                ArrayList<Category> categories = community.getCategories();
                for (int j = 0; j < categories.size() && area == null; j++) {
                    Category category = categories.get(j);
                    if (categoryType == category.getType()) {
                        area = community;
                    }
                }
            } else {
                area = findAreaByCategoryType(community.getAreas(), categoryType);
            }
        }

        return area;
    }

    public String getId() {
        return id;
    }

    public ArrayList<Language> getLanguages() {
        if (languages == null) {
            languages = new ArrayList<>();
        }
        return languages;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogoBn() {
        return logoBn;
    }

    /**
     * Builds a new map on every call; the map is separate from the areas list, but the Category
     * objects in it are the same instances the areas hold.
     */
    public HashMap<String, Category> getMapCategories() {
        return findAllCategories(areas);
    }

    public HashMap<Integer, Category> getMapCategoriesTypes() {
        return findAllCategoriesTypes(areas);
    }

    public String getName() {
        return name;
    }

    public String getSecondColor() {
        return secondColor;
    }

    public String getThirdColor() {
        return thirdColor;
    }

    /**
     * True when any leaf area has a category of type 8.
     */
    public boolean hasChat() {
        return (findCategoryByType(areas,
                8) != null);
    }

    /**
     * Requires a type-10 category that also has creation enabled, unlike hasEvent, which accepts
     * any type-10 category.
     */
    public boolean hasCreateEvents() {
        return checkCanCreateEvent(areas);
    }

    public boolean hasEvent() {
        return (findCategoryByType(areas, 10) != null);
    }

    /**
     * Checks leaf areas for a category of type 4.
     */
    public boolean hasSurveys() {
        return (findCategoryByType(areas, 4) != null);
    }

    /**
     * Stores the list as given; a null stored here is replaced with an empty list only when
     * getAreas is called.
     */
    public void setAreas(ArrayList<CompanyArea> areas) {
        this.areas = areas;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setExternalContent(ArrayList<ExternalContent> externalContent) {
        this.externalContent = externalContent;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguages(ArrayList<Language> languages) {
        this.languages = languages;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }
}
