package unnamed;

/**
 * Implemented by objects that can expose themselves as a SourcePublisher.
 */
public interface FlowableProvider<T> {
   SourcePublisher<T> getFlowable();
}
