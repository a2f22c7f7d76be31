#!/usr/bin/env python3
"""Puts the classes (and Kotlin module files) of each AAR in AAR_DIR on the class path: unzips its classes.jar (and
libs/*.jar) into CLASSES_DIR. Maven resolves AARs but puts no AAR on a class path.
Usage: aar_classes.py AAR_DIR CLASSES_DIR"""
import io, os, sys, zipfile

aar_dir, out = sys.argv[1], sys.argv[2]
stamp_dir = os.path.join(aar_dir, ".done")
os.makedirs(stamp_dir, exist_ok=True)
for name in sorted(os.listdir(aar_dir)):
    if not name.endswith(".aar"):
        continue
    stamp = os.path.join(stamp_dir, name)
    if os.path.exists(stamp) and os.path.exists(os.path.join(out, ".aar-classes")):
        continue
    with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
        for entry in aar.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                    for member in jar.namelist():
                        # Kotlin finds top-level functions (performSuspending, viewModelScope ...)
                        # through the jar's META-INF/*.kotlin_module, so those come along.
                        if (member.endswith(".class") and not member.startswith("META-INF/")) or member.endswith(".kotlin_module"):
                            jar.extract(member, out)
    open(stamp, "w").close()
open(os.path.join(out, ".aar-classes"), "w").close()
