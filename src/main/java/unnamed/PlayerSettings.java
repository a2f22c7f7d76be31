/*
 * Settings value built from a Builder. The constructor reads every builder field and passes
 * transform and metadata through copyOf; toBuilder goes the other way through Builder.copyFrom.
 * equals compares all 22 fields. hashCode folds every field except shape into a polynomial in 31.
 */
package unnamed;

public class PlayerSettings {
  public final int minWidth;
  public final int minHeight;
  public final int maxWidth;
  public final int maxHeight;
  public final int bitrate;
  public final int frameRate;
  public final boolean enabled;
  public final boolean visible;
  public final Value primaryColor;
  public final Value secondaryColor;
  public final Value tertiaryColor;
  public final Value background;
  public final int zIndex;
  public final Value foreground;
  public final int opacity;
  public final Value border;
  public final ShapeSpec shape;
  public final Value shadow;
  public final boolean clipped;
  public final Value padding;
  public final Transform transform;
  public final Metadata metadata;

  static {
    Builder builder = new Builder();
    new PlayerSettings(builder);
    MathKt.keyOf(1);
    MathKt.keyOf(2);
    MathKt.keyOf(3);
    MathKt.keyOf(4);
    MathUtils.keys(5, 6, 7, 8, 9);
    MathUtils.keys(10, 11, 12, 13, 14);
    MathUtils.keys(15, 16, 17, 18, 19);
    MathUtils.keys(20, 21, 22, 23, 24);
    MathUtils.keys(25, 26, 27, 28, 29);
    MathUtils.keys(30, 31, 32, 33, 34);
    MathKt.keyOf(35);
    MathKt.keyOf(36);
    MathKt.keyOf(37);
    MathKt.keyOf(38);
  }

  /**
   * Primitive and Value fields are taken as they are. Only transform and metadata go through
   * copyOf.
   */
  public PlayerSettings(Builder builder) {
    this.minWidth = builder.minWidth;
    this.minHeight = builder.minHeight;
    this.maxWidth = builder.maxWidth;
    this.maxHeight = builder.maxHeight;
    this.bitrate = builder.bitrate;
    this.frameRate = builder.frameRate;
    this.enabled = builder.enabled;
    this.visible = builder.visible;
    this.primaryColor = builder.primaryColor;
    this.secondaryColor = builder.secondaryColor;
    this.tertiaryColor = builder.tertiaryColor;
    this.background = builder.background;
    this.zIndex = builder.zIndex;
    this.foreground = builder.foreground;
    this.opacity = builder.opacity;
    this.border = builder.border;
    this.shape = builder.shape;
    this.shadow = builder.shadow;
    this.clipped = builder.clipped;
    this.padding = builder.padding;
    this.transform = Transform.copyOf(builder.transform);
    this.metadata = Metadata.copyOf(builder.metadata);
  }

  public Builder toBuilder() {
    // Starts from Builder(0) instead of the no-argument Builder, then fills it from this instance
    // with copyFrom.
    Builder builder = new Builder(0);
    builder.copyFrom(this);
    return builder;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Compares runtime classes rather than using instanceof, so instances of different classes are
    // never equal here, even though the class is not final.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    PlayerSettings playerSettings = (PlayerSettings) obj;
    // Primitives use ==. Object fields call equals on this instance's value, so they must be
    // non-null. transform is compared through ImportHelper.equal, with the other instance passed
    // first.
    if ((this.minWidth == playerSettings.minWidth)
        && (this.minHeight == playerSettings.minHeight)
        && (this.maxWidth == playerSettings.maxWidth)
        && (this.maxHeight == playerSettings.maxHeight)
        && (this.visible == playerSettings.visible)
        && (this.bitrate == playerSettings.bitrate)
        && (this.frameRate == playerSettings.frameRate)
        && (this.enabled == playerSettings.enabled)
        && this.primaryColor.equals(playerSettings.primaryColor)
        && this.secondaryColor.equals(playerSettings.secondaryColor)
        && this.tertiaryColor.equals(playerSettings.tertiaryColor)
        && this.background.equals(playerSettings.background)
        && (this.zIndex == playerSettings.zIndex)
        && this.foreground.equals(playerSettings.foreground)
        && (this.opacity == playerSettings.opacity)
        && this.border.equals(playerSettings.border)
        && this.shape.equals(playerSettings.shape)
        && this.padding.equals(playerSettings.padding)
        && this.shadow.equals(playerSettings.shadow)
        && (this.clipped == playerSettings.clipped)
        && ImportHelper.equal(playerSettings.transform, this.transform)
        && this.metadata.equals(playerSettings.metadata)) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The large multipliers are powers of 31: 961 = 31², 29791 = 31³, 28629151 = 31⁵, 887503681 =
    // 31⁶. Overflow wraps as normal int arithmetic. Example of the first step: minWidth 1 and
    // minHeight 2 give (1 + 31) * 31 + 2 = 994.
    int hash =
        ((((((((this.minWidth + 31) * 31 + this.minHeight) * 31 + this.maxWidth) * 31
                                        + this.maxHeight)
                                    * 28629151
                                + (this.visible ? 1 : 0))
                            * 31
                        + this.bitrate)
                    * 31
                + this.frameRate)
            * 31
            + (this.enabled ? 1 : 0))
            * 31;
    hash = (this.primaryColor.hashCode() + hash) * 31;
    hash = (this.secondaryColor.hashCode() + hash) * 31;
    hash = (this.tertiaryColor.hashCode() + hash) * 961;
    hash = ((this.background.hashCode() + hash) * 961 + this.zIndex) * 31;
    hash = ((this.foreground.hashCode() + hash) * 31 + this.opacity) * 31;
    hash = (this.border.hashCode() + hash) * 31;
    // shape is not hashed even though equals compares it. Equal instances still get equal hashes,
    // so the contract holds. 29791 is mixed in here as a constant term.
    hash = ((this.shadow.hashCode() + (hash + 29791) * 961) * 961 + (this.clipped ? 1 : 0)) * 31;
    hash = (this.padding.hashCode() + hash) * 887503681;
    hash = (this.transform.hashCode() + hash) * 31;
    return this.metadata.hashCode() + hash;
  }
}
