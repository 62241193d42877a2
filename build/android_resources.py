#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

Unpacks every AAR that Maven resolved (target/aar-paths.txt) into target/classes, rewrites the AARs'
resources for Debian's aapt (v1), runs aapt over src/main/res with them to make R.java and the
resource APK that Robolectric loads (target/resources.ap_), and copies R into each library package
whose bytecode reads its own R. Writes target/classpath.txt (jars and classes) for the start runner.
"""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

target, gen = sys.argv[1], sys.argv[2]
base = os.path.dirname(target)
classes = os.path.join(target, 'classes')
work = os.path.join(target, 'aar')
framework = '/usr/share/android-framework-res/framework-res.apk'
os.makedirs(classes, exist_ok=True)
os.makedirs(work, exist_ok=True)


def read(path):
    with open(path, encoding='utf-8') as f:
        return f.read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


# SmartRefreshLayout's AARs (io.github.scwang90) are built against the old support library: their
# class files get the AndroidX names in the constant pool, as Jetifier would do.
SUPPORT_TO_ANDROIDX = [
    (b'android/support/annotation/', b'androidx/annotation/'),
    (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
    (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    (b'android/support/v4/app/', b'androidx/fragment/app/'),
    (b'android/support/v4/content/', b'androidx/core/content/'),
    (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
    (b'android/support/v4/view/', b'androidx/core/view/'),
    (b'android/support/v4/widget/', b'androidx/core/widget/'),
    (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView'),
]
CP_SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    if b'android/support/' not in data:
        return data
    out, pos = [data[:10]], 10
    count, i = struct.unpack('>H', data[8:10])[0], 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old, new)
            out.append(b'\x01' + struct.pack('>H', len(text)) + text)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + CP_SIZES[tag]])
            pos += 1 + CP_SIZES[tag]
            i += 1 if tag in (5, 6) else 0
        i += 1
    out.append(data[pos:])
    return b''.join(out)


def unzip_classes(jar, support_library=False):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith('.class') and not name.startswith('META-INF/'):
                data = z.read(name)
                write_bytes(os.path.join(classes, name), jetify(data) if support_library else data)


def write_bytes(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(data)


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


aars = [p for p in read(os.path.join(target, 'aar-paths.txt')).strip().split(os.pathsep) if p.strip()]
res_dirs, packages = [], set()
for aar in aars:
    name = os.path.basename(aar)[:-4]
    out = os.path.join(work, name)
    stamp = os.path.join(out, '.done')
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        res = os.path.join(out, 'res')
        for path in glob.glob(os.path.join(res, '*', '*.xml')):
            text = read(path)
            if os.path.basename(os.path.dirname(path)).startswith('values'):
                fixed = fix_values(text)
            else:
                fixed = text.replace('"@id/', '"@+id/')
            if fixed != text:
                write(path, fixed)
        open(stamp, 'w').close()
    for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
        if os.path.exists(jar):
            unzip_classes(jar, 'scwang90' in aar)
    if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
        res_dirs.append(os.path.join(out, 'res'))
    manifest = os.path.join(out, 'AndroidManifest.xml')
    if os.path.exists(manifest):
        found = re.search(r'package="([^"]+)"', read(manifest))
        if found:
            packages.add(found.group(1))

# aapt: R.java for the app and the resource APK for Robolectric.
os.makedirs(gen, exist_ok=True)
command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '--max-res-version', '29', '-M', os.path.join(base, 'src/main/AndroidManifest.xml'),
           '-I', framework, '-S', os.path.join(base, 'src/main/res')]
for res in res_dirs:
    command += ['-S', res]
assets = os.path.join(base, 'src/main/assets')
if os.path.isdir(assets):
    command += ['-A', assets]
command += ['-J', gen, '-F', os.path.join(target, 'resources.ap_')]
subprocess.run(command, check=True)

# Library R classes: the app's R under each library package that library bytecode reads.
app_r = os.path.join(gen, 'com', 'dallatia', 'eagleee', 'R.java')
r_text = read(app_r)
used = set()
pattern = re.compile(rb'([A-Za-z0-9_/$]+)/R\$[a-z]+')
for root, _, files in os.walk(classes):
    for f in files:
        if f.endswith('.class'):
            with open(os.path.join(root, f), 'rb') as fh:
                for m in pattern.finditer(fh.read()):
                    used.add(m.group(1).decode('ascii', 'replace').lstrip('L').replace('/', '.'))
for package in sorted((used & packages) - {'com.dallatia.eagleee'}):
    write(os.path.join(gen, *package.split('.'), 'R.java'),
          r_text.replace('package com.dallatia.eagleee;', 'package %s;' % package, 1))

write(os.path.join(target, 'classpath.txt'),
      read(os.path.join(target, 'jar-paths.txt')).strip() + os.pathsep + classes + '\n')
