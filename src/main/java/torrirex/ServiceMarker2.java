package torrirex;

/**
 * 带 {@link TypeBinding} 注解的标记类,关联 {@link ServiceType}
 *
 */
@TypeBinding(ServiceType.class)
public class ServiceMarker2 {
}
