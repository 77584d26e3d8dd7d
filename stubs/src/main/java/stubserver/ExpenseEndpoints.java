/*
 * Answers the expense endpoints from records kept in the shared Store; register maps each POST
 * path to a handler, and every handler first resolves the session user, answering unauthorized
 * when there is none. All handlers but costcenters hold the Store's lock while they read and
 * change the "expenses" and "expense_settlements" records, so a check and the change that follows
 * it see the same data. Each answer is rebuilt by expenseView or settlementView from the current
 * records, which recompute the caller's allowed actions, the per-currency totals and the status
 * counts every time. Each state change appends a timestamped change_log entry through log. New ids
 * come from nextId, one above the highest numeric id in the collection. An expense starts at
 * status 0, moves to 1 only when settlementUserAction sends its settlement (which becomes 2), and
 * then goes to 2 or 3 by a cost center manager's decision.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server: expenses, cost centers and settlements. Each call needs
 * an open session (session_id; an unknown one answers -1) and also carries version and idiom.
 * Records: "expense_costcenters" (of a client_id, with their managers, categories, countries and
 * currency), "expenses" (of a user_id, in a costcenter_id and category_id, in a settlement_id or
 * none), "expense_settlements" (of a user_id) and "expense_roles" (settlement_managers: user ids).
 * Expense status: 0 open, 1 sent for review, 2 approved, 3 rejected. Settlement status: 0 open,
 * 1 approved, 2 sent for review, 3 rejected. Action codes, as the app's buttons read them: "0"
 * approve, "1" reject, "2" take out of the settlement, "3" put in the open settlement, "4" edit,
 * "5" send, "6" see a settlement's expenses. An expense or settlement answers in the app's shape
 * (category, costcenter, user, settlement, change_log, actions, ...), and the actions listed are
 * those the caller may take now.
 * <ul>
 * <li>POST /api/expenses/resume {session_id}: the expenses menu: show_my_expenses,
 * current_settlement_id (the user's open settlement or ""), show_expenses_manager and
 * expenses_manager_count (expenses sent for review in the cost centers the user manages),
 * show_settlement_manager and settlement_manager_count (settlements sent for review).</li>
 * <li>POST /api/expenses/costcenters {session_id}: {"costcenters"} of the user's client.</li>
 * <li>POST /api/expenses/list_expenses {session_id, type, id, data_holder}: {"expenses"}: type 0
 * the user's expenses in no settlement, 1 those sent for review in the cost centers the user
 * manages, 2 those of settlement id; only those that pass the data_holder filter (see matches).</li>
 * <li>POST /api/expenses/expense {session_id, expense_id}: the expense, to its owner or a manager
 * of its cost center.</li>
 * <li>POST /api/expenses/add_expense {session_id, id, data}: adds an expense (id empty) or edits
 * the user's open one; data carries the app's form fields: ratio (cost center id), label
 * (category id), title (date), contents (image names), codeContents (documents {title, url}),
 * type (units), ratio2 (total), icon (country id), value (location), key (observations). An
 * unknown cost center or category is refused.</li>
 * <li>POST /api/expenses/remove_expense {session_id, expense_id}: removes the user's open expense
 * that is in no settlement.</li>
 * <li>POST /api/expenses/expense_user_action {session_id, expense_id, settlement_id}: the owner's
 * action, whose code comes in settlement_id: "3" puts the expense in the open settlement, "2"
 * takes it out.</li>
 * <li>POST /api/expenses/expense_manager_action {session_id, expense_id, status_id, comment}: a
 * cost center manager approves ("0" or "7") or rejects ("1") an expense sent for review; the
 * comment goes to its change_log.</li>
 * <li>POST /api/expenses/list_settlements {session_id, type, filter}: {"settlements"}: type 0 the
 * user's, 1 those sent for review (settlement managers only); only those that pass the filter
 * (see matches: the name is its text, date_from its date).</li>
 * <li>POST /api/expenses/settlement {session_id, settlement_id}: the settlement.</li>
 * <li>POST /api/expenses/add_settlement {session_id, id, name, items}: creates the user's open
 * settlement (id empty; refused while one is open) or renames the open one, and makes items (the
 * expenses, each with its id) its expenses.</li>
 * <li>POST /api/expenses/settlement_user_action {session_id, settlement_id, action}: "5" sends the
 * open settlement for review, with its expenses.</li>
 * <li>POST /api/expenses/settlement_manager_action {session_id, id, action, reason}: a settlement
 * manager approves ("0") or rejects ("1", with the reason in the change_log) a settlement sent
 * for review.</li>
 * </ul>
 */
final class ExpenseEndpoints {
    private ExpenseEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("POST", "/api/expenses/resume", ExpenseEndpoints::resume);
        stub.handle("POST", "/api/expenses/costcenters", ExpenseEndpoints::costcenters);
        stub.handle("POST", "/api/expenses/list_expenses", ExpenseEndpoints::listExpenses);
        stub.handle("POST", "/api/expenses/expense", ExpenseEndpoints::expense);
        stub.handle("POST", "/api/expenses/add_expense", ExpenseEndpoints::addExpense);
        stub.handle("POST", "/api/expenses/remove_expense", ExpenseEndpoints::removeExpense);
        stub.handle("POST", "/api/expenses/expense_user_action", ExpenseEndpoints::expenseUserAction);
        stub.handle("POST", "/api/expenses/expense_manager_action", ExpenseEndpoints::expenseManagerAction);
        stub.handle("POST", "/api/expenses/list_settlements", ExpenseEndpoints::listSettlements);
        stub.handle("POST", "/api/expenses/settlement", ExpenseEndpoints::settlement);
        stub.handle("POST", "/api/expenses/add_settlement", ExpenseEndpoints::addSettlement);
        stub.handle("POST", "/api/expenses/settlement_user_action", ExpenseEndpoints::settlementUserAction);
        stub.handle("POST", "/api/expenses/settlement_manager_action", ExpenseEndpoints::settlementManagerAction);
    }

    private static Reply resume(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> open = openSettlement(store, user);
            int toReview = 0;
            for (Map<String, Object> expense : store.list("expenses")) {
                if (Store.number(expense.get("status")) == 1 && managesCostcenter(store, user, expense)) {
                    toReview++;
                }
            }
            boolean settlementManager = settlementManager(store, user);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("show_my_expenses", 1);
            answer.put("current_settlement_id", open == null ? "" : Store.text(open.get("id")));
            answer.put("show_expenses_manager", managedCostcenters(store, user).isEmpty() ? 0 : 1);
            answer.put("expenses_manager_count", toReview);
            answer.put("show_settlement_manager", settlementManager ? 1 : 0);
            answer.put("settlement_manager_count", settlementManager
                    ? store.findAll("expense_settlements", "status", 2).size() : 0);
            return Reply.ok(answer);
        }
    }

    private static Reply costcenters(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        List<Object> centers = new ArrayList<>();
        for (Map<String, Object> center : request.store().findAll("expense_costcenters", "client_id", user.get("client_id"))) {
            centers.add(costcenterView(center));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("costcenters", centers);
        return Reply.ok(answer);
    }

    private static Reply listExpenses(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        int type = Store.number(request.field("type"));
        List<Object> expenses = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> expense : store.list("expenses")) {
                boolean mine = Store.sameText(expense.get("user_id"), user.get("id"));
                boolean listed = type == 0 ? mine && Store.text(expense.get("settlement_id")).isEmpty()
                        : type == 1 ? Store.number(expense.get("status")) == 1 && managesCostcenter(store, user, expense)
                        : Store.sameText(expense.get("settlement_id"), request.field("id"))
                                && (mine || managesCostcenter(store, user, expense) || settlementManager(store, user));
                if (listed && matches(request.fields().get("data_holder"), expense.get("date"), expense.get("costcenter_id"),
                        expense.get("category_id"), expense.get("location"), expense.get("observations"))) {
                    expenses.add(expenseView(store, user, expense));
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("expenses", expenses);
        return Reply.ok(answer);
    }

    private static Reply expense(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> expense = store.find("expenses", "id", request.field("expense_id"));
            if (expense == null || !(Store.sameText(expense.get("user_id"), user.get("id"))
                    || managesCostcenter(store, user, expense) || settlementManager(store, user))) {
                return Reply.refused("Unknown expense");
            }
            return Reply.ok(expenseView(store, user, expense));
        }
    }

    @SuppressWarnings("unchecked")
    private static Reply addExpense(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Object value = request.fields().get("data");
        Map<String, Object> data = value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> center = store.find("expense_costcenters", "id", data.get("ratio"));
            if (center == null || !Store.sameText(center.get("client_id"), user.get("client_id"))
                    || byId(center.get("categories"), data.get("label")) == null) {
                return Reply.refused("Choose a cost center and a category");
            }
            String id = request.field("id");
            Map<String, Object> expense;
            if (id == null || id.isEmpty()) {
                expense = new LinkedHashMap<>();
                expense.put("id", nextId(store, "expenses"));
                expense.put("user_id", user.get("id"));
                expense.put("settlement_id", "");
                expense.put("status", 0);
                expense.put("change_log", new ArrayList<>());
                store.add("expenses", expense);
            } else {
                expense = store.find("expenses", "id", id);
                if (expense == null || !Store.sameText(expense.get("user_id"), user.get("id"))
                        || Store.number(expense.get("status")) != 0) {
                    return Reply.refused("This expense can't be edited");
                }
            }
            expense.put("costcenter_id", Store.text(data.get("ratio")));
            expense.put("category_id", Store.text(data.get("label")));
            expense.put("date", Store.text(data.get("title")));
            expense.put("images", data.get("contents") instanceof List ? data.get("contents") : new ArrayList<>());
            expense.put("documents", data.get("codeContents") instanceof List ? data.get("codeContents") : new ArrayList<>());
            expense.put("units", Store.text(data.get("type")));
            expense.put("total_currency", amount(data.get("ratio2")));
            expense.put("country_id", Store.text(data.get("icon")));
            expense.put("location", Store.text(data.get("value")));
            expense.put("observations", Store.text(data.get("key")));
            log(expense, user, id == null || id.isEmpty() ? "Created" : "Edited");
            return Reply.ok(expenseView(store, user, expense));
        }
    }

    private static Reply removeExpense(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> expense = store.find("expenses", "id", request.field("expense_id"));
            if (expense == null || !Store.sameText(expense.get("user_id"), user.get("id"))
                    || !actions(store, user, expense).contains("4")) {
                return Reply.refused("This expense can't be removed");
            }
            store.list("expenses").remove(expense);
            return Reply.done();
        }
    }

    private static Reply expenseUserAction(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> expense = store.find("expenses", "id", request.field("expense_id"));
            String action = Store.text(request.field("settlement_id"));
            if (expense == null || !Store.sameText(expense.get("user_id"), user.get("id"))
                    || !actions(store, user, expense).contains(action)) {
                return Reply.refused("This action is not available");
            }
            if ("3".equals(action)) {
                expense.put("settlement_id", openSettlement(store, user).get("id"));
                log(expense, user, "Added to the settlement");
            } else if ("2".equals(action)) {
                expense.put("settlement_id", "");
                log(expense, user, "Taken out of the settlement");
            } else {
                return Reply.refused("This action is not available");
            }
            return Reply.ok(expenseView(store, user, expense));
        }
    }

    private static Reply expenseManagerAction(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> expense = store.find("expenses", "id", request.field("expense_id"));
            String status = Store.text(request.field("status_id"));
            boolean approve = "0".equals(status) || "7".equals(status);
            if (expense == null || !managesCostcenter(store, user, expense) || Store.number(expense.get("status")) != 1
                    || !(approve || "1".equals(status))) {
                return Reply.refused("This expense is not waiting for your review");
            }
            expense.put("status", approve ? 2 : 3);
            String comment = Store.text(request.field("comment"));
            log(expense, user, (approve ? "Approved" : "Rejected") + (comment.isEmpty() ? "" : ": " + comment));
            return Reply.ok(expenseView(store, user, expense));
        }
    }

    private static Reply listSettlements(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        int type = Store.number(request.field("type"));
        List<Object> settlements = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> settlement : store.list("expense_settlements")) {
                boolean listed = type == 0 ? Store.sameText(settlement.get("user_id"), user.get("id"))
                        : settlementManager(store, user) && Store.number(settlement.get("status")) == 2;
                if (listed && matches(request.fields().get("filter"), settlement.get("date_from"), null, null, settlement.get("name"))) {
                    settlements.add(settlementView(store, user, settlement));
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("settlements", settlements);
        return Reply.ok(answer);
    }

    private static Reply settlement(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> settlement = store.find("expense_settlements", "id", request.field("settlement_id"));
            if (settlement == null || !(Store.sameText(settlement.get("user_id"), user.get("id")) || settlementManager(store, user))) {
                return Reply.refused("Unknown settlement");
            }
            return Reply.ok(settlementView(store, user, settlement));
        }
    }

    @SuppressWarnings("unchecked")
    private static Reply addSettlement(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String name = Store.text(request.field("name")).trim();
        if (name.isEmpty()) {
            return Reply.refused("Give the settlement a name");
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> settlement = openSettlement(store, user);
            String id = request.field("id");
            if (id == null || id.isEmpty()) {
                if (settlement != null) {
                    return Reply.refused("You already have an open settlement");
                }
                settlement = new LinkedHashMap<>();
                settlement.put("id", nextId(store, "expense_settlements"));
                settlement.put("user_id", user.get("id"));
                settlement.put("status", 0);
                settlement.put("change_log", new ArrayList<>());
                store.add("expense_settlements", settlement);
                log(settlement, user, "Created");
            } else if (settlement == null || !Store.sameText(settlement.get("id"), id)) {
                return Reply.refused("This settlement can't be changed");
            }
            settlement.put("name", name);
            List<String> chosen = new ArrayList<>();
            Object items = request.fields().get("items");
            for (Object item : items instanceof List ? (List<Object>) items : new ArrayList<>()) {
                chosen.add(Store.text(item instanceof Map ? ((Map<String, Object>) item).get("id") : item));
            }
            String date = "";
            for (Map<String, Object> expense : store.findAll("expenses", "user_id", user.get("id"))) {
                boolean free = Store.text(expense.get("settlement_id")).isEmpty() || Store.sameText(expense.get("settlement_id"), settlement.get("id"));
                if (free && Store.number(expense.get("status")) == 0) {
                    boolean in = chosen.contains(Store.text(expense.get("id")));
                    expense.put("settlement_id", in ? settlement.get("id") : "");
                    date = in && (date.isEmpty() || Store.text(expense.get("date")).compareTo(date) < 0) ? Store.text(expense.get("date")) : date;
                }
            }
            settlement.put("date_from", date);
            return Reply.ok(settlementView(store, user, settlement));
        }
    }

    private static Reply settlementUserAction(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> settlement = store.find("expense_settlements", "id", request.field("settlement_id"));
            if (settlement == null || !Store.sameText(settlement.get("user_id"), user.get("id"))
                    || !"5".equals(request.field("action")) || Store.number(settlement.get("status")) != 0) {
                return Reply.refused("This action is not available");
            }
            List<Map<String, Object>> expenses = store.findAll("expenses", "settlement_id", settlement.get("id"));
            if (expenses.isEmpty()) {
                return Reply.refused("The settlement has no expenses");
            }
            for (Map<String, Object> expense : expenses) {
                expense.put("status", 1);
                log(expense, user, "Sent for review");
            }
            settlement.put("status", 2);
            settlement.put("date_to", today());
            log(settlement, user, "Sent for review");
            return Reply.ok(settlementView(store, user, settlement));
        }
    }

    private static Reply settlementManagerAction(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> settlement = store.find("expense_settlements", "id", request.field("id"));
            String action = Store.text(request.field("action"));
            if (settlement == null || !settlementManager(store, user) || Store.number(settlement.get("status")) != 2
                    || !("0".equals(action) || "1".equals(action))) {
                return Reply.refused("This settlement is not waiting for your review");
            }
            String reason = Store.text(request.field("reason"));
            settlement.put("status", "0".equals(action) ? 1 : 3);
            log(settlement, user, ("0".equals(action) ? "Approved" : "Rejected") + (reason.isEmpty() ? "" : ": " + reason));
            return Reply.ok(settlementView(store, user, settlement));
        }
    }

    private static Map<String, Object> expenseView(Store store, Map<String, Object> user, Map<String, Object> expense) {
        Map<String, Object> center = store.find("expense_costcenters", "id", expense.get("costcenter_id"));
        Map<String, Object> centerView = center == null ? null : costcenterView(center);
        Map<String, Object> category = center == null ? null : byId(center.get("categories"), expense.get("category_id"));
        Map<String, Object> settlement = store.find("expense_settlements", "id", expense.get("settlement_id"));
        double total = amount(expense.get("total_currency"));
        double unitAmount = category == null ? 0 : amount(category.get("unit_amount"));
        if (unitAmount > 0 && !Store.text(expense.get("units")).isEmpty()) {
            total = unitAmount * amount(expense.get("units"));
        }
        List<Object> images = new ArrayList<>();
        for (Object image : (List<?>) expense.getOrDefault("images", new ArrayList<>())) {
            Map<String, Object> size = new LinkedHashMap<>();
            size.put("url", Store.text(image));
            size.put("width", 0);
            size.put("height", 0);
            size.put("caption", "");
            images.add(size);
        }
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", Store.text(expense.get("id")));
        view.put("category", category);
        view.put("country", center == null ? null : byId(center.get("countries"), expense.get("country_id")));
        view.put("costcenter", centerView);
        view.put("settlement", settlement == null ? null : settlementView(store, user, settlement));
        view.put("currency", center == null ? null : center.get("currency"));
        view.put("user", userView(store.find("users", "id", expense.get("user_id"))));
        view.put("unit_amount", unitAmount);
        view.put("total_currency", total);
        view.put("units", Store.text(expense.get("units")));
        view.put("date", Store.text(expense.get("date")));
        view.put("status", Store.number(expense.get("status")));
        view.put("images_sizes", images);
        view.put("banners", new ArrayList<>());
        view.put("documents", expense.getOrDefault("documents", new ArrayList<>()));
        view.put("is_costcenter_manager", managesCostcenter(store, user, expense) ? 1 : 0);
        view.put("is_settlement_manager", settlementManager(store, user) ? 1 : 0);
        view.put("location", Store.text(expense.get("location")));
        view.put("observations", Store.text(expense.get("observations")));
        view.put("change_log", expense.getOrDefault("change_log", new ArrayList<>()));
        view.put("actions", actions(store, user, expense));
        return view;
    }

    /**
     * Whether an item passes a list's filter as the app sends it (an ExpenseFilter or SearchFilter):
     * its text in one of the item's own texts (any case), its costCenter and category keys those of
     * the item, and the item's day from dateFrom to dateTo. What the filter leaves out is not checked.
     */
    @SuppressWarnings("unchecked")
    private static boolean matches(Object sent, Object date, Object costcenterId, Object categoryId, Object... texts) {
        Map<String, Object> filter = sent instanceof Map ? (Map<String, Object>) sent : new LinkedHashMap<>();
        String text = Store.text(filter.get("text")).toLowerCase();
        boolean found = text.isEmpty();
        for (Object own : texts) {
            found |= Store.text(own).toLowerCase().contains(text);
        }
        String to = day(filter.get("dateTo"));
        return found && sameKey(filter.get("costCenter"), costcenterId) && sameKey(filter.get("category"), categoryId)
                && day(date).compareTo(day(filter.get("dateFrom"))) >= 0 && (to.isEmpty() || day(date).compareTo(to) <= 0);
    }

    /** No choice, or the chosen {key, value} has the id. */
    private static boolean sameKey(Object chosen, Object id) {
        return !(chosen instanceof Map) || Store.sameText(((Map<?, ?>) chosen).get("key"), id);
    }

    /** The yyyy-MM-dd part of a date. */
    private static String day(Object date) {
        String text = Store.text(date);
        return text.length() > 10 ? text.substring(0, 10) : text;
    }

    /** The codes of what the user may do with the expense now. */
    private static List<String> actions(Store store, Map<String, Object> user, Map<String, Object> expense) {
        List<String> actions = new ArrayList<>();
        int status = Store.number(expense.get("status"));
        if (Store.sameText(expense.get("user_id"), user.get("id")) && status == 0) {
            if (Store.text(expense.get("settlement_id")).isEmpty()) {
                actions.add("4");
                if (openSettlement(store, user) != null) {
                    actions.add("3");
                }
            } else {
                actions.add("2");
            }
        }
        if (status == 1 && managesCostcenter(store, user, expense)) {
            actions.add("0");
            actions.add("1");
        }
        return actions;
    }

    private static Map<String, Object> settlementView(Store store, Map<String, Object> user, Map<String, Object> settlement) {
        int[] counts = new int[4];
        Map<String, Map<String, Object>> totals = new LinkedHashMap<>();
        for (Map<String, Object> expense : store.findAll("expenses", "settlement_id", settlement.get("id"))) {
            counts[Math.max(0, Math.min(3, Store.number(expense.get("status"))))]++;
            Map<String, Object> center = store.find("expense_costcenters", "id", expense.get("costcenter_id"));
            Object currency = center == null ? null : center.get("currency");
            Map<String, Object> amount = totals.computeIfAbsent(Store.text(currency), key -> new LinkedHashMap<>());
            amount.put("currency", currency);
            amount.put("total_currency", amount(amount.get("total_currency"))
                    + amount(expenseView(store, user, withoutSettlement(expense)).get("total_currency")));
        }
        int status = Store.number(settlement.get("status"));
        List<String> actions = new ArrayList<>();
        actions.add("6");
        if (Store.sameText(settlement.get("user_id"), user.get("id")) && status == 0) {
            actions.add("4");
            actions.add("5");
        }
        if (status == 2 && settlementManager(store, user)) {
            actions.add("0");
            actions.add("1");
        }
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", Store.text(settlement.get("id")));
        view.put("name", Store.text(settlement.get("name")));
        view.put("date_from", Store.text(settlement.get("date_from")));
        view.put("date_to", Store.text(settlement.get("date_to")));
        view.put("status", status);
        view.put("user", userView(store.find("users", "id", settlement.get("user_id"))));
        view.put("total", new ArrayList<>(totals.values()));
        view.put("banners", new ArrayList<>());
        view.put("approved_expenses_count", counts[2]);
        view.put("rejected_expenses_count", counts[3]);
        view.put("pending_expenses_count", counts[0] + counts[1]);
        view.put("is_settlement_manager", settlementManager(store, user) ? 1 : 0);
        view.put("change_log", settlement.getOrDefault("change_log", new ArrayList<>()));
        view.put("actions", actions);
        return view;
    }

    private static Map<String, Object> withoutSettlement(Map<String, Object> expense) {
        Map<String, Object> copy = new LinkedHashMap<>(expense);
        copy.remove("settlement_id");
        return copy;
    }

    private static Map<String, Object> costcenterView(Map<String, Object> center) {
        Map<String, Object> view = new LinkedHashMap<>(center);
        view.remove("client_id");
        view.remove("managers");
        view.remove("currency");
        return view;
    }

    private static Map<String, Object> openSettlement(Store store, Map<String, Object> user) {
        for (Map<String, Object> settlement : store.findAll("expense_settlements", "user_id", user.get("id"))) {
            if (Store.number(settlement.get("status")) == 0) {
                return settlement;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> managedCostcenters(Store store, Map<String, Object> user) {
        List<Map<String, Object>> centers = new ArrayList<>();
        for (Map<String, Object> center : store.list("expense_costcenters")) {
            if (contains(center.get("managers"), user.get("id"))) {
                centers.add(center);
            }
        }
        return centers;
    }

    private static boolean managesCostcenter(Store store, Map<String, Object> user, Map<String, Object> expense) {
        Map<String, Object> center = store.find("expense_costcenters", "id", expense.get("costcenter_id"));
        return center != null && contains(center.get("managers"), user.get("id"));
    }

    private static boolean settlementManager(Store store, Map<String, Object> user) {
        return contains(store.record("expense_roles").get("settlement_managers"), user.get("id"));
    }

    private static void log(Map<String, Object> record, Map<String, Object> user, String description) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("user_name", fullName(user));
        entry.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        entry.put("description", description);
        changeLog(record).add(entry);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> changeLog(Map<String, Object> record) {
        Object log = record.get("change_log");
        if (!(log instanceof List)) {
            log = new ArrayList<>();
            record.put("change_log", log);
        }
        return (List<Object>) log;
    }

    /** A number or numeric text as a double; 0 when it is neither. */
    static double amount(Object value) {
        try {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(Store.text(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // Shared with the other endpoint files of this stub.

    /** The record of a list (of maps) whose id matches, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> byId(Object list, Object id) {
        if (list instanceof List) {
            for (Object item : (List<Object>) list) {
                if (item instanceof Map && Store.sameText(((Map<String, Object>) item).get("id"), id)) {
                    return (Map<String, Object>) item;
                }
            }
        }
        return null;
    }

    /** Whether a list holds the value, compared as text. */
    static boolean contains(Object list, Object value) {
        if (list instanceof List) {
            for (Object item : (List<?>) list) {
                if (Store.sameText(item, value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A new id for a collection: one more than its highest numeric id, as text. */
    static String nextId(Store store, String collection) {
        long max = 0;
        for (Map<String, Object> item : store.list(collection)) {
            try {
                max = Math.max(max, Long.parseLong(Store.text(item.get("id"))));
            } catch (NumberFormatException e) {
                // a non-numeric id takes no part
            }
        }
        return String.valueOf(max + 1);
    }

    /** A user as the app's UserChat: {id, name, image}. */
    static Map<String, Object> userView(Map<String, Object> user) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", user == null ? "" : Store.text(user.get("id")));
        view.put("name", user == null ? "" : fullName(user));
        view.put("image", user == null ? "" : Store.text(user.get("image")));
        return view;
    }

    static String fullName(Map<String, Object> user) {
        return (Store.text(user.get("name")) + " " + Store.text(user.get("lastname"))).trim();
    }
}
