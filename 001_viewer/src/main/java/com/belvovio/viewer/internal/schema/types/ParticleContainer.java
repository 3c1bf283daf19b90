package com.belvovio.viewer.internal.schema.types;

import com.belvovio.viewer.internal.arrays2.Delegate;

import java.util.ArrayList;
import java.util.List;

/**
 * A validation-event callback that may combine other callbacks (its children).
 */
public abstract class ParticleContainer extends Delegate {
    protected final List<ParticleContainer> children = new ArrayList<>();

    public void add(ParticleContainer child) {
        children.add(child);
    }

    public abstract void invoke(Object sender, ValidationError error);
}
