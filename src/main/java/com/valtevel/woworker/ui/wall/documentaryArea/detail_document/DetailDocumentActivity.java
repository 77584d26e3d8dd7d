package com.valtevel.woworker.ui.wall.documentaryArea.detail_document;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.dto.response.ResponseDocumentaryArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.binding.ListScreenBinding;
import app.document.service.DocumentService;
import app.documentary.DocumentaryAreaView;
import app.documents.DocumentActionHandler;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

/**
 * One document of a documentary area on its own screen, opened by "identifier" (a push, a
 * favourite) with its area's category as "category_identifier": the document is loaded from the
 * server and shown as a row of the area's document list, with that row's actions (open, download,
 * share, e-mail, favourite, delete). A document that can't be loaded closes the screen with result
 * 1555; on leaving, "hadChangesKey" tells the caller whether the document was changed here.
 */
public class DetailDocumentActivity extends BaseActivity
        implements DocumentaryAreaView, DocumentService.DocumentCallback {

    private ListScreenBinding binding;
    private ResponseLogin login;
    private Category category;
    private DocumentActionHandler content;
    private String identifier;
    private Document document;
    private boolean favourite;
    private boolean hadChanges;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();

        login = ResponseLogin.getInstance(this);
        identifier = getIntent().getStringExtra("identifier");
        if (login == null || identifier == null) {
            setResult(1555);
            finish();
            return;
        }
        String categoryId = getIntent().getStringExtra("category_identifier");
        category = categoryId == null ? null : login.getCompany().getCategoryById(categoryId);
        if (category == null) {
            category = new Category();
        }
        CompanyArea companyArea = categoryId == null ? null : login.getCompany().getGroupByCategoryId(categoryId);
        if (companyArea == null) {
            companyArea = new CompanyArea();
        }

        binding.fab.setVisibility(View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        content = new DocumentActionHandler(this, login, category, companyArea, binding.recyclerView, this);
        binding.swipeRefresh.setOnRefreshListener(this::loadDocument);
        loadDocument();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_back, null);
            if (arrow != null) {
                arrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(arrow);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void loadDocument() {
        startLoading(AppSession.getSessionString("LOADING"), false);
        String request = RequestBuilder.buildDocumentVersionRequest(login.getSessionId(), identifier,
                ContextUtils.getVersionCode(this), ContextUtils.getLanguage(this));
        DocumentService.loadDocument(request, this);
    }

    @Override
    public void onDocumentLoaded(Document loaded) {
        finishLoading();
        if (loaded == null) {
            failureCall(null);
            return;
        }
        if (document == null) {
            favourite = loaded.isFavourite();
        }
        document = loaded;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(loaded.getName());
        }
        ArrayList<Document> documents = new ArrayList<>();
        documents.add(loaded);
        content.showArea(new ResponseDocumentaryArea(category, documents));
    }

    @Override
    public void failureCall(HappyException exception) {
        finishLoading();
        if (document == null) {
            // Nothing to show: the caller tells the user the document could not be loaded.
            setResult(1555);
            finish();
        } else if (hadChanges) {
            // Reloading after a change failed: the document is gone (it was deleted here).
            finish();
        } else {
            errorService(exception);
        }
    }

    @Override
    public void finish() {
        if (document != null) {
            Intent data = new Intent();
            data.putExtra("hadChangesKey", hadChanges || favourite != document.isFavourite());
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    public boolean canCreate() {
        return false;
    }

    @Override
    public int getGalleryType() {
        return 0;
    }

    @Override
    public void startLoading(String message, boolean progress) {
        setLoadingMessage(message);
        showLoadingDialog();
    }

    @Override
    public void finishLoading() {
        binding.swipeRefresh.setRefreshing(false);
        hideLoadingDialog();
    }

    @Override
    public void errorService(HappyException e) {
        if (e != null) {
            handleError(e);
        }
    }

    @Override
    public void onAreaLoaded(ResponseDocumentaryArea response) {
        content.showArea(response);
    }

    /** The list asks for a reload after it changed the document (a deletion). */
    @Override
    public void onAutoplayToggle() {
        hadChanges = true;
        loadDocument();
    }

    @Override
    public Category getCategory() {
        return category;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
