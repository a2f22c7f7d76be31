package unnamed;

public final class ws4 extends jr {
    public final xs4 j() {
        xs4 program = new xs4();
        // Shares the same map rather than a copy, so later k or l calls also change program.
        program.a = this.a;
        return program;
    }

    public final void k(long channelId) {
        this.a.put("channel_id", Long.valueOf(channelId));
    }

    public final void l(int weight) {
        this.a.put("weight", Integer.valueOf(weight));
    }
}
