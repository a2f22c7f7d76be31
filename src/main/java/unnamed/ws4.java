/*
 * Builds an xs4 from the inherited values map: k and l store channel_id and weight, and j hands
 * that same map object to a new xs4 instead of a copy.
 */
package unnamed;

public final class ws4 extends ProgramContentBuilder {
    public final xs4 j() {
        xs4 program = new xs4();
        program.a = this.values;
        return program;
    }

    public final void k(long channelId) {
        this.values.put("channel_id", Long.valueOf(channelId));
    }

    public final void l(int weight) {
        this.values.put("weight", Integer.valueOf(weight));
    }
}
