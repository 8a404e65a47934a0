/*
 * Hilt component builder: view() binds a View instance into the graph, and build() then yields the
 * ViewComponent.
 */
package torrirex;

import android.view.View;

import dagger.BindsInstance;
import dagger.hilt.DefineComponent;
import dagger.hilt.android.components.ViewComponent;

@DefineComponent.Builder
public interface ViewBuilder {
   ViewBuilder view(@BindsInstance View view);

   ViewComponent build();
}
