package torrirex;

import android.view.View;

@ChildComponent.Builder
public interface ViewBuilder {
   /**
    * Binds the given View into the child component and returns the builder for chaining.
    */
   ViewBuilder view(@BoundInstance View view);

   ViewComponent build();
}
