/*
 * Registry over an OrderedMap that returns the same map from both getMap and getRegistry. DEFAULT
 * wraps OrderedMap.EMPTY with flags 0.
 */
package unnamed;

import java.util.Map;

public final class DefaultRegistry extends MapWrapper {
   public static final DefaultRegistry DEFAULT = new DefaultRegistry(OrderedMap.EMPTY, 0);

   public DefaultRegistry(OrderedMap map, int flags) {
      super(map, flags);
   }

   @Override
   public final Map getMap() {
      return map;
   }

   @Override
   public final OrderedMap getRegistry() {
      return map;
   }
}
