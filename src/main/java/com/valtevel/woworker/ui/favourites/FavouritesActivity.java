/*
 * Hosts the favourites screen as the view half of a presenter pair. onCreate builds
 * FavouritesPresenter, whose showLoading calls back into showRefresh and hideRefresh to wire the
 * search field and swipe list, then loads data. The presenter drives every list state through the
 * view methods here, switching between the list and an EmptyView and expanding all groups after
 * each rebuild. Taps open posts, surveys, documents or a wall through the shared launcher, and the
 * result handlers either start a new load or show dialogs depending on the returned code.
 */
package com.valtevel.woworker.ui.favourites;

import app.base.BaseActivity;

import app.favourites.FavouritesAdapter;
import favourites.FavouritesCallback;
import app.favourites.FavouritesView;

import app.binding.SwipeListBinding;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.documentaryArea.detail_document.DetailDocumentActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;
import app.util3.ContextUtils;

import ui.dialogs.DialogHelper;

public class FavouritesActivity extends BaseActivity implements FavouritesView
{
    private SwipeListBinding binding;

    private FavouritesCallback presenter;

    /**
     * This fires only on the keyboard's search action, and the typed text becomes the presenter's
     * filter through showDialogError. Returning false leaves the event unconsumed, so the editor's
     * default action handling still runs.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event )
    {
        if( actionId == EditorInfo.IME_ACTION_SEARCH )
        {
            String text = v.getText().toString();
            presenter.showDialogError( text );
        }

        return false;
    }

    /**
     * Clearing the search field passes an empty string as the filter, which rebuilds the list with
     * it.
     */
    private void onSearchCleared()
    {
        presenter.showDialogError( "" );
    }

    /**
     * Shared by the post, document and wall screens. The two checks are independent: a 1555 code
     * shows the INFO_NO_LOAD dialog, while RESULT_OK with hadChangesKey set runs
     * presenter.showLoading again, which rewires the listeners and requests the favourites anew.
     */
    private void handleDetailResult( ActivityResult result )
    {
        if( result.getResultCode() == 1555 )
        {
            DialogHelper.showErrorDialog( getActivity(), AppSession.getSessionString( "INFO" ),
                                                         AppSession.getSessionString( "INFO_NO_LOAD" ) );
        }

        if( result.getResultCode() == RESULT_OK )
        {
            Intent intent = result.getData();
            if( intent != null )
            {
                if( intent.getBooleanExtra( "hadChangesKey", false ) )
                {
                    presenter.showLoading();
                }
            }
        }
    }

    /**
     * At most one of the three codes matches: 105 shows a confirmation built from the returned
     * msg_end and title_end extras, while 108 and 1555 show error dialogs.
     */
    private void handleSurveyResult( ActivityResult result )
    {
        if( result.getResultCode() == 105 )
        {
            String message = "";
            String title = "";

            if( result.getData() != null && result.getData().getExtras() != null )
            {
                message = result.getData().getExtras().getString( "msg_end" );
                title = result.getData().getExtras().getString( "title_end" );
            }

            // Each text falls back to its session string when the result carried no extras or an
            // empty value; for example, a 105 result with no data shows ANSWERS_SENT under
            // SURVEY_ANSWERED.
            if( TextUtils.isEmpty( message ) ) message = AppSession.getSessionString( "ANSWERS_SENT" );
            if( TextUtils.isEmpty( title ) ) title = AppSession.getSessionString( "SURVEY_ANSWERED" );

            DialogHelper.showSimpleMessageDialog( getActivity(), title, message,
                                                                  AppSession.getSessionString( "UNDERSTOOD" ),
                                                                  AppUtils.primaryColor, null );
        }
        else if( result.getResultCode() == 108 )
        {
            DialogHelper.showErrorDialog( getActivity(), AppSession.getSessionString( "TITLE_SURVEY_ALREDY_DONE" ),
                                                         AppSession.getSessionString( "SURVEY_ALREADY_DONE" ) );
        }
        else if( result.getResultCode() == 1555 )
        {
            DialogHelper.showErrorDialog( getActivity(), AppSession.getSessionString( "INFO" ),
                                                         AppSession.getSessionString( "INFO_NO_LOAD" ) );
        }
    }

    private void setupToolbar()
    {
        setSupportActionBar( binding.toolbar );

        ActionBar actionBar = getSupportActionBar();

        if( actionBar != null )
        {
            // The title is HTML so that a font tag can colour it white_negative, with
            // colorToHexFromResource supplying the string placed in the color attribute.
            actionBar.setTitle( Html.fromHtml(
                    "<font color='" + AppUtils.colorToHexFromResource( this, R.color.white_negative ) + "'>"
                    + AppSession.getSessionString( "FAVOURITES" ) + "</font>" ) );

            Drawable upArrow = ResourcesCompat.getDrawable( getResources(), R.drawable.baseline_arrow_back_24, null );

            if( upArrow != null )
            {
                upArrow.setColorFilter( ContextCompat.getColor( this, R.color.white_negative ),
                                                             PorterDuff.Mode.SRC_ATOP );
                actionBar.setHomeAsUpIndicator( upArrow );
            }

            // The status bar and the action bar background both take AppUtils.primaryColor, so the
            // two bars match.
            setStatusBarColor( AppUtils.primaryColor );

            actionBar.setBackgroundDrawable( new ColorDrawable( AppUtils.primaryColor ) );
            actionBar.setDisplayShowHomeEnabled( true );
            actionBar.setDisplayHomeAsUpEnabled( true );
        }
    }

    /**
     * Runs on every resume and reapplies only the tinted up arrow, not the title or the
     * background.
     */
    private void updateToolbarColors()
    {
        ActionBar actionBar = getSupportActionBar();

        if( actionBar != null )
        {
            Drawable upArrow = ResourcesCompat.getDrawable( getResources(), R.drawable.baseline_arrow_back_24, null );

            if( upArrow != null )
            {
                upArrow.setColorFilter( ContextCompat.getColor( this, R.color.white_negative ),
                                                             PorterDuff.Mode.SRC_ATOP );
                actionBar.setHomeAsUpIndicator( upArrow );
            }
        }
    }

    /**
     * Builds the single Remove button for a swiped row: a primary colour background, a width from
     * ContextUtils.dpToPx(90), and a white_negative title at size 18.
     */
    private void createRemoveMenuItem( com.melnenix.library.swipelist.SwipeMenu parent )
    {
        com.melnenix.library.swipelist.SwipeMenuItem deleteItem = new com.melnenix.library.swipelist.SwipeMenuItem( getActivity() );

        deleteItem.setBackground( new ColorDrawable( AppUtils.primaryColor ) );
        deleteItem.setWidth( ContextUtils.dpToPx( 90 ) );
        deleteItem.setTitle( AppSession.getSessionString( "REMOVE" ) );
        deleteItem.setTitleColor( ContextCompat.getColor( this, R.color.white_negative ) );
        deleteItem.setTitleSize(18 );

        parent.addMenuItem( deleteItem );
    }

    /**
     * The first two positions are passed on as group and child to presenter.updateCounters, which
     * looks up the favourite and asks for confirmation before removing it.
     */
    private boolean onMenuItemClicked( int movePosition, int parentPosition, com.melnenix.library.swipelist.SwipeMenu menu, int index )
    {
        presenter.updateCounters( movePosition, parentPosition, index );

        return false;
    }

    /**
     * A row tap goes to presenter.notifyItemChanged, which opens the screen for that favourite's
     * type. Returning false tells ExpandableListView that the click was not consumed.
     */
    private boolean onChildClicked( ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id )
    {
        presenter.notifyItemChanged( groupPosition, childPosition );

        return false;
    }

    @Override
    public void showConfirmDialog( String title, String message, DialogInterface.OnClickListener listener )
    {
        DialogHelper.showOkDialog( getActivity(), title, message,
                                                  AppSession.getSessionString( "ACCEPT" ), listener );
    }

    /**
     * Opens the survey for the given identifier with notification set to true; its result comes
     * back to handleSurveyResult.
     */
    @Override
    public void showToast( String identifier )
    {
        Intent intent = new Intent( this, SurveyActivity.class );
        intent.putExtra( "identifier", identifier );
        intent.putExtra( "notification", true );

        launcher.launch( intent, this::handleSurveyResult );
    }

    /**
     * Opens the wall with type "4" and the company id passed as client_id, with the result going
     * to handleDetailResult.
     */
    @Override
    public void showInfoDialog( String identifier, String clientId )
    {
        Intent intent = new Intent( this, WallActivity.class );
        intent.putExtra( "identifier", identifier );
        intent.putExtra( "type", String.valueOf( 4 ) );
        intent.putExtra( "client_id", clientId );

        launcher.launch( intent, this::handleDetailResult );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        binding = SwipeListBinding.inflate( getLayoutInflater() );
        setContentView( binding.getRoot() );

        // Created after the binding is in place, because showLoading below immediately calls back
        // into methods that use binding.searchField and binding.swipeList.
        presenter = new FavouritesPresenter( this );

        setupToolbar();
        presenter.showLoading();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        updateToolbarColors();
    }

    @Override
    public FavouritesActivity getActivity()
    {
        return this;
    }

    @Override
    public void setAdapter( FavouritesAdapter adapter )
    {
        binding.swipeList.setAdapter( adapter );
    }

    @Override
    public void openDetail( String identifier, boolean isEvent )
    {
        // is_event is added only for events, as the integer 1; plain posts carry no such extra.
        Intent intent = new Intent( this, DetailPostActivity.class );
        intent.putExtra( "identifier", identifier );

        if( isEvent )
        {
            intent.putExtra( "is_event", 1 );
        }

        intent.putExtra( "notification", true );
        launcher.launch( intent, this::handleDetailResult );
    }

    @Override
    public void hideKeyboard()
    {
        // The presenter calls this when favourites exist: it drops the EmptyView added by
        // clearSearch, if there is one, and shows the list again.
        EmptyView emptyView = findEmptyView( binding.getRoot() );
        if( emptyView != null )
        {
            binding.getRoot().removeView(emptyView );
        }

        binding.swipeList.setVisibility( View.VISIBLE );
    }

    @Override
    public void clearSearch()
    {
        // An existing EmptyView is reused, so repeated empty loads add only one, and index 0 makes
        // it the root's first child. The -1, -1 layout params are MATCH_PARENT, so it fills the
        // root while the list is gone.
        EmptyView emptyView = findEmptyView( binding.getRoot() );
        if( emptyView == null )
        {
            emptyView = new EmptyView( getActivity() );
            binding.getRoot().addView( emptyView, 0 );
        }

        emptyView.showMessage( AppSession.getSessionString( "EMPTY_FAVOURITES" ), R.drawable.bg_empty_favourites );
        emptyView.setLayoutParams( new RelativeLayout.LayoutParams( -1, -1 ) );
        binding.swipeList.setVisibility( View.GONE );
    }

    @Override
    public void setTitleRes( int totalGroups )
    {
        // Expands every group so that all favourites are visible after each rebuild; a count of
        // zero expands none.
        for( int i = 0; i < totalGroups; i++ )
        {
            binding.swipeList.expandGroup( i );
        }
    }

    @Override
    public void showError( String message )
    {
        // Shows the message in the base activity's loading dialog. The presenter routes its
        // LOADING and DELETING texts here, and finishLoading hides the dialog.
        setLoadingMessage( message );
        showLoadingDialog();
    }

    @Override
    public void showAlertDialog( String identifier, String categoryIdentifier )
    {
        Intent isIntent = new Intent( this, DetailDocumentActivity.class );
        isIntent.putExtra( "identifier", identifier );
        isIntent.putExtra( "category_identifier", categoryIdentifier );

        launcher.launch( isIntent, this::handleDetailResult );
    }

    @Override
    public void errorService( HappyException exception )
    {
        handleError( exception );
    }

    @Override
    public void finishLoading()
    {
        hideLoadingDialog();
    }

    @Override
    public Context getContext()
    {
        // Returns the application context, which the presenter hands to FavouritesInteractor when
        // it is built.
        return getApplicationContext();
    }

    @Override
    public void hideRefresh()
    {
        // Called from presenter.showLoading, so these listeners are set again on each load. The
        // lambdas forward to this activity's private handlers.
        FavouritesActivity activity = this;
        binding.swipeList.setOnMenuItemClickListener(
                ( groupPosition, childPosition, menu, index ) -> activity.onMenuItemClicked( groupPosition, childPosition, menu, index ) );
        binding.swipeList.setOnChildClickListener(
                ( expandableListView, view, groupPosition, childPosition, id ) -> activity.onChildClicked( expandableListView, view, groupPosition, childPosition, id ) );

        // onSwipeOpened is the hook that fills the given swipe menu with the Remove item; closing
        // it does nothing.
        app.swipe2.ItemSwipeListener swipeListener = new app.swipe2.ItemSwipeListener()
        {
            @Override
            public void onSwipeOpened( com.melnenix.library.swipelist.SwipeMenu swipeItem )
            {
                createRemoveMenuItem( swipeItem );
            }

            @Override
            public void onSwipeClosed( com.melnenix.library.swipelist.SwipeMenu swipeItem )
            {
                // No-op
            }
        };

        binding.swipeList.setMenuCreator( swipeListener );
    }

    @Override
    public void showRefresh()
    {
        // Tints the search field and hooks both the keyboard search action and the field's clear
        // listener to the filter handlers above.
        AppUtils.tintEditText( binding.searchField );

        FavouritesActivity activity = this;
        binding.searchField.setOnEditorActionListener(
                ( view, actionId, event ) -> activity.onSearchAction( view, actionId, event ) );
        binding.searchField.setListener( () -> activity.onSearchCleared() );
    }
}
