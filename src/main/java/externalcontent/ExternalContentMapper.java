package externalcontent;

import java.util.ArrayList;
import java.util.List;

import app.content2.ExternalApp2;
import app.content2.ExternalContent2;
import content.ExternalContentResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * An external content entry of the profile response, with its sections, as the model keeps it:
 * the response's 0/1 flags become booleans and its priority a number (0 when it is not one).
 */
public abstract class ExternalContentMapper {

    public static final ExternalContent2 toExternalContent(ExternalContentResponse response) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        List sections = new ArrayList(response.getSections().size());
        for (ExternalContentResponse section : response.getSections()) {
            sections.add(toExternalContent(section));
        }
        int priority;
        try {
            priority = Integer.parseInt(response.getPriority().trim());
        } catch (NumberFormatException e) {
            priority = 0;
        }
        ExternalApp2 externalApp = new ExternalApp2(response.getExternalApp().getIdentifier(), response.getExternalApp().getUrlStore());
        return new ExternalContent2(response.getId(), response.getName(), response.getIcon(), response.getUrl(), sections, priority,
                response.getScroll() == 1, response.getFullscreenPosition(), response.getOpenInBrowser() == 1,
                response.getAllowRotation() == 1, externalApp);
    }
}
