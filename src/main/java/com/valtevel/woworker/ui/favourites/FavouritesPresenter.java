/*
 * Sits between FavouritesView and FavouritesInteractor. It starts loads, keeps the last loaded
 * list together with the current search filter, and rebuilds the grouped adapter whenever either
 * changes. Taps are turned into the matching view call by favourite type. Swipe removals go
 * through a confirmation dialog before the interactor deletes the item and the list reloads.
 */
package com.valtevel.woworker.ui.favourites;

import app.favourites.FavouriteGroups;
import app.favourites.FavouritesAdapter;
import favourites.FavouritesCallback;
import favourites.FavouritesModel;
import app.favourites.FavouritesView;

import android.content.DialogInterface;

import com.valtevel.woworker.beans.Favourite;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util3.AppSession;

class FavouritesPresenter implements FavouritesCallback
{
    private final FavouritesView view;
    private final FavouritesModel interactor;

    /**
     * Null until the first load arrives. A filter set before that is applied when the load
     * arrives.
     */
    private ArrayList favourites;
    private FavouritesAdapter adapter;
    private String filter;

    public FavouritesPresenter( FavouritesView view )
    {
        this.view = view;
        // view.getContext() must already work when the presenter is built, because the interactor
        // is created here and registered for callbacks straight away.
        this.interactor = new FavouritesInteractor( view.getContext() );
        this.interactor.setCallback( this );
    }

    @Override
    public void showLoading()
    {
        // The view's listeners are wired before the request, so search and swipe work once the
        // data arrives.
        view.showRefresh();
        view.hideRefresh();

        interactor.loadFavourites();
    }

    @Override
    public void showMessage( String message )
    {
        view.showError( message );
    }

    @Override
    public void showFavourites( ArrayList favourites )
    {
        this.favourites = favourites;
        refreshList();
    }

    private void refreshList()
    {
        FavouriteGroups groups = new FavouriteGroups( favourites, filter );
        // Emptiness is judged on the loaded list, not on the filtered groups, so the EmptyView
        // appears only when there are no favourites at all.
        if( favourites.isEmpty() )
        {
            view.clearSearch();
        }
        else
        {
            view.hideKeyboard();
            if( adapter == null )
            {
                adapter = new FavouritesAdapter( view.getActivity(), groups );
                view.setAdapter( adapter );
            }
            else
            {
                adapter.updateGroups( groups );
            }
        }

        view.setTitleRes( groups.getGroupCount() );
    }

    @Override
    public void showDialogError( String queryText )
    {
        this.filter = queryText;
        if( favourites != null )
        {
            refreshList();
        }
    }

    @Override
    public void notifyItemChanged( int groupPosition, int childPosition )
    {
        // Types 0 and 1 open the favourite's destination and types 2 and 3 its parent, with 1 and
        // 3 marked as events; for example, type 3 opens DetailPostActivity for getParentId() with
        // is_event 1. Types 4, 5 and 6 open a survey, a document and a wall, and any other type
        // does nothing.
        Favourite favourite = (Favourite) adapter.getChild( groupPosition, childPosition );

        if( favourite.getType() == 0 )
        {
            view.openDetail( favourite.getDestinationId(), false );
        }
        else if( favourite.getType() == 1 )
        {
            view.openDetail( favourite.getDestinationId(), true );
        }
        else if( favourite.getType() == 2 )
        {
            view.openDetail( favourite.getParentId(), false );
        }
        else if( favourite.getType() == 3 )
        {
            view.openDetail( favourite.getParentId(), true );
        }
        else if( favourite.getType() == 4 )
        {
            view.showToast( favourite.getDestinationId() );
        }
        else if( favourite.getType() == 5 )
        {
            view.showAlertDialog( favourite.getDestinationId(), favourite.getCategoryId() );
        }
        else if( favourite.getType() == 6 )
        {
            // The wall needs the logged-in company's id; without stored login data the tap is
            // ignored.
            ResponseLogin user = interactor.getUserData();
            if( user != null )
            {
                view.showInfoDialog( favourite.getParentId(), user.getCompany().getId() );
            }
        }
    }

    @Override
    public void errorService( HappyException exception )
    {
        view.errorService( exception );
    }

    @Override
    public void finishLoading()
    {
        view.finishLoading();
    }

    @Override
    public void updateCounters( int movePosition, int parentPosition, int menuPosition )
    {
        // The favourite is looked up now and captured by the dialog listener, so confirming
        // removes this item even if the list is rebuilt while the dialog is open.
        Favourite favourite = (Favourite) adapter.getChild( movePosition, parentPosition );
        view.showConfirmDialog( AppSession.getSessionString( "REMOVE_FAVOURITES" ),
                                                             AppSession.getSessionString( "MSG_CONFIRM_REMOVE_FAVOURITE" ),
                                ( dialogInterface, i ) -> confirmRemove( favourite, dialogInterface, i ) );
    }

    private void confirmRemove( Favourite favourite, DialogInterface dialogInterface, int i )
    {
        removeFavourite( favourite );
    }

    private void removeFavourite( Favourite favourite )
    {
        interactor.removeFavourite( favourite.getDestinationId(), favourite.getType() );
    }

    @Override
    public void showEmptyState()
    {
        // Reached after a removal reply; loading again refreshes the list from the new data.
        interactor.loadFavourites();
    }
}
