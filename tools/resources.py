#!/usr/bin/env python3
"""Build step run by Maven: puts the AARs' classes on the class path and compiles the app's and the
libraries' resources with aapt 1 into R classes and a resource apk (args: build folder, framework-res.apk).
The ids written in src/main/java/androidx/cardview/R.java are kept through a generated public.xml."""
import glob, os, re, shutil, subprocess, sys, zipfile

bd, framework = sys.argv[1], sys.argv[2]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
main_res = os.path.join(root, 'src', 'main', 'res')
manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
free_types = [t for t in range(2, 0x30) if t not in (0x03, 0x05, 0x06, 0x10)]


def unpack(aar, classes_dir, tag):
    dest = os.path.join(bd, 'aar', os.path.basename(aar)[:-4])
    if not os.path.isdir(dest):
        zipfile.ZipFile(aar).extractall(dest)
    stamp = os.path.join(dest, '.unpacked-' + tag)
    if not os.path.exists(stamp):
        for jar in glob.glob(os.path.join(dest, 'classes.jar')) + glob.glob(os.path.join(dest, 'libs', '*.jar')):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes_dir, [n for n in z.namelist() if not n.startswith('META-INF/')])
        open(stamp, 'w').close()
    return dest


def fixed_res(dest):
    """aapt 1 can't read a few newer forms in the libraries' values; a fixed copy is compiled instead."""
    out = dest + '-res'
    if os.path.isdir(out):
        return out
    shutil.copytree(os.path.join(dest, 'res'), out)
    for path in glob.glob(os.path.join(out, 'values*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr format="float" name="android_lStar"/>', text)
        text = re.sub(r'<attr([^>]*?) format="[^"]*"([^>]*name="android:)', r'<attr\1\2', text)
        text = re.sub(r'(<attr[^>]*name="android:[^"]*")\s*format="[^"]*"', r'\1', text)
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text)
    return out


def aapt(res_dirs, gen, apk, packages):
    os.makedirs(gen, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', framework, '-J', gen, '-F', apk]
    for d in res_dirs:
        cmd += ['-S', d]
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    subprocess.run(cmd, check=True)


def r_fields(path):
    """{type: [(name, id)]} from an R.java."""
    types, current = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'static final class (\w+)', line)
        if m:
            current = types.setdefault(m.group(1), [])
        m = re.search(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and current is not None:
            current.append((m.group(1), int(m.group(2), 0)))
    return types


def public_xml(pinned, extra):
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for rtype, entries in sorted(pinned.items()):
        for name, rid in entries:
            lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (rtype, name.replace('_', '.') if rtype == 'style' else name, rid))
    lines += ['  <public type="%s" name="%s" id="0x7f%02x0000"/>' % e for e in extra]
    return '\n'.join(lines + ['</resources>', ''])


main_aars = sorted(glob.glob(os.path.join(bd, 'aars', 'main', '*.aar')))
main_names = {os.path.basename(a) for a in main_aars}
test_aars = [a for a in sorted(glob.glob(os.path.join(bd, 'aars', 'all', '*.aar'))) if os.path.basename(a) not in main_names]
lib_res, packages = [], []
for aar in main_aars:
    dest = unpack(aar, os.path.join(bd, 'classes'), 'main')
    if os.path.isdir(os.path.join(dest, 'res')):
        lib_res.append(fixed_res(dest))
    rtxt = os.path.join(dest, 'R.txt')
    package = re.search(r'package="([^"]+)"', open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8').read()).group(1)
    if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and package != 'androidx.cardview':
        packages.append(package)
for aar in test_aars:
    unpack(aar, os.path.join(bd, 'test-classes'), 'test')

# The app's res is copied so that the generated public.xml can stand in it as the first res folder.
app_res = os.path.join(bd, 'app-res')
shutil.rmtree(app_res, ignore_errors=True)
shutil.copytree(main_res, app_res)
pinned = {t: e for t, e in r_fields(os.path.join(root, 'src', 'main', 'java', 'androidx', 'cardview', 'R.java')).items() if t != 'styleable'}

# First pass: learn which resource types exist, so that each unpinned type gets a type id of its own
# (aapt 1 needs type 0x01 to be attr or empty once ids are pinned).
probe = os.path.join(bd, 'aapt-probe')
shutil.rmtree(probe, ignore_errors=True)
aapt([app_res] + lib_res, probe, os.path.join(probe, 'probe.ap_'), [])
found = r_fields(os.path.join(probe, 'com', 'dalmenia', 'ordermanager', 'R.java'))
others = sorted(t for t in found if t not in pinned and t != 'styleable' and found[t])
extra = [(t, found[t][0][0], free_types[i]) for i, t in enumerate(others)]
os.makedirs(os.path.join(app_res, 'values'), exist_ok=True)
with open(os.path.join(app_res, 'values', 'public.xml'), 'w', encoding='utf-8') as f:
    f.write(public_xml(pinned, extra))

gen = os.path.join(bd, 'generated-sources', 'r')
shutil.rmtree(gen, ignore_errors=True)
aapt([app_res] + lib_res, gen, os.path.join(bd, 'resources.ap_'), packages)
