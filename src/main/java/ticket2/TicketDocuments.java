/*
 * Wraps a Ticket and, once at construction, splits both of its document lists into digitally
 * signed and plain documents, exposing the four results through getters.
 */
package ticket2;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.Ticket;

import java.util.ArrayList;

public class TicketDocuments {

    /**
     * The lists start empty and are filled only in the constructor, so later changes to the ticket
     * do not show here.
     */
    private ArrayList<DocumentTicket> documentsInfo = new ArrayList<>();
    private ArrayList<DocumentTicket> documents = new ArrayList<>();
    private ArrayList<DocumentTicket> signedDocumentsInfo = new ArrayList<>();
    private ArrayList<DocumentTicket> signedDocuments = new ArrayList<>();
    private Ticket ticket;

    public TicketDocuments(Ticket ticket) {
        this.ticket = ticket;
        splitDocuments();
    }

    // Separates the ticket's documents that need a digital signature from the plain ones
    private void splitDocuments() {
        // Each source list is tested separately and keeps its order, so every document lands in
        // exactly one list of its own pair.
        for(DocumentTicket doc: ticket.getDocumentsInfo()) {
            if(doc.isDigitalSign())
                signedDocumentsInfo.add(doc);
            else
                documentsInfo.add(doc);
        }

        for(DocumentTicket doc: ticket.getDocuments()) {
            if(doc.isDigitalSign())
                signedDocuments.add(doc);
            else
                documents.add(doc);
        }
    }

    /**
     * The getters return the internal lists themselves, so changes made by callers show up here.
     */
    public ArrayList<DocumentTicket> getDocuments() {
        return documents;
    }

    public ArrayList<DocumentTicket> getSignedDocumentsInfo() {
        return signedDocumentsInfo;
    }

    public ArrayList<DocumentTicket> getSignedDocuments() {
        return signedDocuments;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public ArrayList<DocumentTicket> getDocumentsInfo() {
        return documentsInfo;
    }
}
