package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK's request: an ad placement's code id. */
public class AdSlot {

  private String codeId;

  public String getCodeId() {
    return codeId;
  }

  public static class Builder {

    private final AdSlot slot = new AdSlot();

    public Builder setCodeId(String codeId) {
      slot.codeId = codeId;
      return this;
    }

    public Builder setImageAcceptedSize(int width, int height) {
      return this;
    }

    public AdSlot build() {
      return slot;
    }
  }
}
