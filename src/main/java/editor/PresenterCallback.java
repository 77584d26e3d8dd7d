/*
 * Single callback through which a presenter is handed to its implementer.
 */
package editor;

public interface PresenterCallback {

	void bindPresenter(Presenter presenter);
}
