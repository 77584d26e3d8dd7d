/*
 * Fetches and deletes favourites for FavouritesPresenter, which registers itself through
 * setCallback. Both operations build a JSON request from the stored login's session id, the app
 * version code and the language, report a progress message, and send the request. The replies
 * arrive as onFavouritesLoaded, onDtoWithBundle or failureCall and are forwarded to the presenter.
 * A delete reply reports showEmptyState, which makes the presenter load the list again.
 */
package com.valtevel.woworker.ui.favourites;

import api.request.FavouritesRequest;
import api.request.GuardedBundleRequest;

import favourites.FavouritesCallback;
import favourites.FavouritesModel;

import android.content.Context;
import android.os.Bundle;

import app.storage2.DbHelper;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseFavourites;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

class FavouritesInteractor implements FavouritesModel,
                                      FavouritesRequest.Listener,
                                      GuardedBundleRequest.GuardedBundleCallback
{
    private final Context context;
    private final DbHelper session;

    /**
     * Set after construction by setCallback; each callback checks it for null, so a reply that
     * arrives with no presenter registered is dropped.
     */
    private FavouritesCallback presenter;

    public FavouritesInteractor( Context context )
    {
        this.context = context;
        this.session = DbHelper.getInstance( this.context );
    }

    @Override
    public void onDtoWithBundle( BaseDto dto, Bundle bundle )
    {
        if( presenter != null )
        {
            presenter.showEmptyState();
            presenter.finishLoading();
        }
    }

    @Override
    public void loadFavourites()
    {
        // With no stored login nothing is sent and no loading message appears, so the list stays
        // as it was.
        ResponseLogin user = getUserData();
        if( user != null )
        {
            String json = RequestBuilder.buildVersionRequest( user.getSessionId(),
                                                              ContextUtils.getVersionCode( context ),
                                                              ContextUtils.getLanguage( context ) );

            if( presenter != null ) presenter.showMessage( AppSession.getSessionString( "LOADING" ) );
            FavouritesRequest.requestFavourites( json, this );
        }
    }

    @Override
    public void setCallback( FavouritesCallback presenter )
    {
        this.presenter = presenter;
    }

    @Override
    public void failureCall( HappyException exception )
    {
        if( presenter != null )
        {
            // The loading dialog is hidden before the error is passed on.
            presenter.finishLoading();
            presenter.errorService( exception );
        }
    }

    @Override
    public ResponseLogin getUserData()
    {
        return ResponseLogin.getInstance( context );
    }

    @Override
    public void onFavouritesLoaded( ResponseFavourites response )
    {
        if( presenter != null )
        {
            // The list is handed over before the loading dialog closes.
            presenter.showFavourites( response.getFavourites() );
            presenter.finishLoading();
        }
    }

    @Override
    public void removeFavourite( String destinationId, int type )
    {
        ResponseLogin user = getUserData();
        if( user != null )
        {
            String json = RequestBuilder.buildDestinationRequest( user.getSessionId(),
                                                                  destinationId, type,
                                                                  ContextUtils.getVersionCode( context ),
                                                                  ContextUtils.getLanguage( context ) );

            if( presenter != null ) presenter.showMessage( AppSession.getSessionString( "DELETING" ) );
            // No bundle is passed with the request; the answer comes back through onDtoWithBundle.
            GuardedBundleRequest.execute( json, null, this );
        }
    }
}
