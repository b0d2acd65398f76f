/*
 * Builds androidx.media3.effect.SingleInputVideoGraph$Factory by reflection with factoryHolder as
 * the constructor argument, then calls initVideoGraph on it; any reflective failure, including the
 * cast, becomes IllegalStateException.
 */
package unnamed;

public final class GraphFactoryLoader {
	
	public final VideoFrameProcessorFactory factoryHolder = new VideoFrameProcessorFactory();

	public final void initVideoGraph() {
		GraphFactoryLoader factory;
	    try {
	        factory = (GraphFactoryLoader) Class
	                .forName("androidx.media3.effect.SingleInputVideoGraph$Factory")
	                .getConstructor(VideoFrameProcessorFactory.class)
	                .newInstance(factoryHolder);
	    } catch (Exception e) {
	        throw new IllegalStateException(e);
	    }
	    factory.initVideoGraph();
	}

}
