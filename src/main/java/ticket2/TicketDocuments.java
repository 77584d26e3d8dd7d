package ticket2;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.Ticket;

import java.util.ArrayList;

public class TicketDocuments {

    private ArrayList documentsInfo = new ArrayList();
    private ArrayList documents = new ArrayList();
    private ArrayList signedDocumentsInfo = new ArrayList();
    private ArrayList signedDocuments = new ArrayList();
    private Ticket ticket;

    public TicketDocuments(Ticket ticket) {
        this.ticket = ticket;
        splitDocuments();
    }

    // Separates the ticket's documents that need a digital signature from the plain ones
    private void splitDocuments() {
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

    public ArrayList getDocuments() {
        return documents;
    }

    public ArrayList getSignedDocumentsInfo() {
        return signedDocumentsInfo;
    }

    public ArrayList getSignedDocuments() {
        return signedDocuments;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public ArrayList getDocumentsInfo() {
        return documentsInfo;
    }
}
