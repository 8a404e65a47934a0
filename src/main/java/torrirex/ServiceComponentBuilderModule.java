package torrirex;

/**
 * The builder is named by a fully qualified string, not a class reference.
 */
@sh2(builder = "dagger.hilt.android.internal.builders.ServiceComponentBuilder")
public class ServiceComponentBuilderModule {
}
