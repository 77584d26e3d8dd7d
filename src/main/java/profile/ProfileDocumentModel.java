/*
 * Mails a stored profile document and registers the receiver of the mailing result.
 */
package profile;

public interface ProfileDocumentModel {

    void sendDocument(String container, String fileName, String title, String email);

    void setView(ProfileDetailView presenter);
}
