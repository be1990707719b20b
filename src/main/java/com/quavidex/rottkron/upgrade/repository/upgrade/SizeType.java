package com.quavidex.rottkron.upgrade.repository.upgrade;

/**
 * The chunk sizes UpgradeRepository.getSize tells.
 */
public enum SizeType {
    /** The bytes of the file each upgrade frame carries unless told otherwise. */
    DEFAULT
}
