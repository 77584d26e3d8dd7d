/*
 * Loads a field's options at runtime and then shows them through a ProductFieldView built from a
 * copy of the field. bind stores the field, shows the section only when its dynamic params list
 * required fields, and starts a load when those params differ from the last ones loaded. A load
 * resolves a ParamInvoker through Koin and runs it as a coroutine via DispatcherRunner, using the
 * params' URL, required fields and data. Results come back through an EventRegistry, whose
 * addListener carries options and whose removeListener carries an error. Both paths move view work
 * to the main looper, and every answer comes from the sub field.
 */
package app.form;

import params.ParamInvoker;

import kotlin.coroutines.Continuation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.events.EventRegistry;
import app.form.field.FieldSectionHost;
import app.form.field.FieldSectionView;
import app.form.field.FieldView;
import app.params.DynamicParams;
import app.util3.AppSession;
import app.util3.DispatcherRunner;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import form.DynamicResult;
import form.FieldOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.koin.java.KoinJavaComponent;

import result.AuthError;

public class DynamicParamsField implements FieldView {

    private final LinearLayout container;
    private final FieldSectionHost host;
    private final FieldSectionView formCallback;
    private Context context;

    /**
     * Null until the first options arrive; each successful load replaces it.
     */
    private ProductFieldView subField;

    private String alias = "";
    private GenericField field;

    /**
     * Last dynamic params a load was started for, compared in refreshDynamicParams to skip repeat
     * loads.
     */
    private DynamicParams params;

    public DynamicParamsField(final Context context, final FieldSectionHost fieldSectionHost, final FieldSectionView formSectionView) {
        this.context = context;
        this.host = fieldSectionHost;
        this.formCallback = formSectionView;
        this.params = new DynamicParams(new HashMap(), new ArrayList(), "");
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.VERTICAL);
        this.container.setTag(this);
    }

    private void loadDynamicOptions() {
        ParamInvoker paramInvoker = KoinJavaComponent.get(ParamInvoker.class);
        // Handler() binds to the calling thread's Looper, so bind must run on a looper thread; the
        // post defers the load until the current message finishes.
        new Handler().post(() -> runDynamic(paramInvoker, new EventRegistry() {

            @Override
            public void addListener(DynamicResult dynamicResult) {
                reportOptions(DynamicParamsField.this, dynamicResult.getOptions());
            }

            @Override
            public void removeListener(AuthError apiError) {
                reportError(DynamicParamsField.this, AppSession.getSessionString(apiError.getMessage()));
            }
        }));
    }

    private void runDynamic(ParamInvoker paramInvoker, EventRegistry eventRegistry) {
        // The suspend invoke is called from Java, so the continuation supplied by DispatcherRunner
        // is passed as its last argument.
        DispatcherRunner.run(completion -> invokeDynamic(paramInvoker, eventRegistry, (Continuation) completion));
    }

    private Object invokeDynamic(ParamInvoker paramInvoker, EventRegistry eventRegistry, Continuation completion) {
        return paramInvoker.invoke(
                field.getDynamicParams().getUrl(),
                field.getDynamicParams().getRequiredFields(),
                field.getDynamicParams().getData(),
                eventRegistry,
                completion);
    }

    private void showErrorOnMain(String error) {
        // Views are only touched on the main thread, whichever thread reports the error.
        new Handler(Looper.getMainLooper()).post(() -> showError(error));
    }

    static void reportError(DynamicParamsField dynamicParamsField, String error) {
        dynamicParamsField.showErrorOnMain(error);
    }

    static void reportOptions(DynamicParamsField dynamicParamsField, List options) {
        dynamicParamsField.applyOptions(options);
    }

    private void applyOptions(List options) {
        ArrayList convertedOptions = toFieldOptions(options);
        // Options are set on the result of cloneField, not on the bound field itself.
        GenericField clonedField = field.cloneField();
        clonedField.setOptions(convertedOptions);
        subField = new ProductFieldView(this.context, host, formCallback);
        new Handler(Looper.getMainLooper()).post(() -> showSubField(clonedField));
    }

    private void updateVisibility() {
        // Shown only when dynamic params exist and list at least one required field.
        formCallback.setSectionShown(field.getDynamicParams() != null && !field.getDynamicParams().getRequiredFields().isEmpty());
    }

    private void refreshDynamicParams() {
        if (field.getDynamicParams() != null && !field.getDynamicParams().getRequiredFields().isEmpty()) {
            // params is updated before loading, so binding again with equal params does not start
            // a second load.
            if (!params.equals(field.getDynamicParams())) {
                this.params = field.getDynamicParams();
                loadDynamicOptions();
            }
        }
    }

    private void showSubField(GenericField resolvedField) {
        // Drops the earlier sub view so only the latest one is shown.
        container.removeAllViews();
        subField.bind(resolvedField);
        container.addView(subField.getView());
    }

    private ArrayList toFieldOptions(List options) {
        ArrayList results = new ArrayList<>();
        for (FieldOption option : (List<FieldOption>) options) {
            // Only the id and name carry over from each option.
            results.add(new GenericField(option.getId(), option.getName(), 0, 0, 0, "", "", "", "", null, null));
        }
        return results;
    }

    private void showError(String error) {
        // On error the section is hidden, the shown views are removed and the message goes to the
        // host under the session's ERROR title.
        formCallback.setSectionShown(false);
        this.container.removeAllViews();
        host.onValueChanged(AppSession.getSessionString("ERROR"), error);
    }

    @Nullable
    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public boolean isValid() {
        // Valid once a sub field exists and gives a non-null answer; hasValue applies the same
        // test.
        return getAnswer() != null;
    }

    @Override
    public void onAttached() {}

    @Override
    public ArrayList getAnswers() {
        return null;
    }

    @Nullable
    @Override
    public GenericFieldAnswer getAnswer() {
        return subField != null ? subField.getAnswer() : null;
    }

    @Override
    public boolean hasValue() {
        return getAnswer() != null;
    }

    @Nullable
    @Override
    public String getError() {
        return null;
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void setError2(String error) {}

    @Override
    public void reset() {
        alias = UUID.randomUUID().toString();
    }

    @Override
    public void bind(@NonNull GenericField genericField) {
        field = genericField;
        updateVisibility();
        refreshDynamicParams();
    }

    @Override
    @NonNull
    public FieldSectionView getSection() {
        return this.formCallback;
    }

    @Override
    public void clearAnswer() {}

    @Override
    public void clear() {}

    @Override
    public void setAnswer(GenericFieldAnswer answer) {}

    @Override
    public String getFieldId() {
        return alias;
    }

    @Override
    public void setRequired(boolean required) {}

    @Override
    public void showBadge(GenericFormBadge badge) {}
}
