package unnamed

/** What the steps of [runSteps] act on; the runner knows its kind. */
interface StepTarget
