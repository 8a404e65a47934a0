package torrirex;

import android.app.Service;

/**
 * service() returns this builder so it can be chained before build().
 */
@ComponentDefinition.Builder
public interface ServiceBuilder {
    ProvidesMarker build();

    ServiceBuilder service(@BindsInstance Service service);
}
