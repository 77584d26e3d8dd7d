/*
 * Binds a list of signatures to RecyclerView rows and turns row clicks into calls on a
 * SignatureActionListener. The presenter creates the adapter once with a listener and later swaps
 * the list with setData. Each bind wires the row's document clicks, its action button and the
 * whole item to the Signature at that position.
 */
package app.signature;

import app.binding.SignatureBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.Signature;

import java.util.ArrayList;

public class SignaturesAdapter extends RecyclerView.Adapter {

    /**
     * A raw list whose items are cast to Signature on bind; setData replaces the reference and
     * does not copy the list.
     */
    private ArrayList signatures;
    private final SignatureActionListener listener;

    interface SignatureActionListener {
        void onDocumentClick(Signature signature, DocumentTicket document);

        void onSignatureClick(Signature signature);
    }

    public SignaturesAdapter(ArrayList signatures, SignatureActionListener listener) {
        this.signatures = signatures;
        this.listener = listener;
    }

    private void onDocumentClicked(Signature signature, View view) {
        // The clicked view's tag is passed on as the DocumentTicket, so the row binding must tag
        // each document view with its ticket.
        listener.onDocumentClick(signature, (DocumentTicket) view.getTag());
    }

    /**
     * The action button and a click on the whole row (below) lead to the same listener call.
     */
    private void onSignatureActionClicked(Signature signature, View view) {
        listener.onSignatureClick(signature);
    }

    private void onSignatureItemClicked(Signature signature, View view) {
        listener.onSignatureClick(signature);
    }

    @Override
    public int getItemCount() {
        return signatures.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SignatureViewHolder
        // instances.
        SignatureViewHolder signatureHolder = (SignatureViewHolder) holder;

        Signature signature = (Signature) signatures.get(position);

        signatureHolder.bindSignature(
                signature,
                view -> onDocumentClicked(signature, view),
                view -> onSignatureActionClicked(signature, view)
        );

        signatureHolder.getItemView().setOnClickListener(view ->
                onSignatureItemClicked(signature, view)
        );
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SignatureBinding binding = SignatureBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new SignatureViewHolder(binding);
    }

    public void setData(ArrayList signatures) {
        this.signatures = signatures;
        // Every row is redrawn because the whole backing list changes at once.
        notifyDataSetChanged();
    }
}
