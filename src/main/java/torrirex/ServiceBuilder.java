/*
 * Defines a Hilt component builder that binds the Android Service instance before build returns
 * the ProvidesMarker component.
 */
package torrirex;

import android.app.Service;

import dagger.BindsInstance;
import dagger.hilt.DefineComponent;

@DefineComponent.Builder
public interface ServiceBuilder {
    ProvidesMarker build();

    ServiceBuilder service(@BindsInstance Service service);
}
